package com.brivirel.app;

/**
 * Ids of the data-binding variables, as the binding classes use them (WelcomeBinding: fragment,
 * LoginFragmentBindingImpl: viewModel).
 */
public class BR {
  public static final int _all = 0;

  public static final int fragment = 1;

  public static final int viewModel = 2;
}
