package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name. It hands every layout to the app's own
 * mapper, app.databinding.DataBinderMapperImpl, which in turn brings in the base adapters' mapper.
 * That mapper is named rather than built here because it stays out of the build until the classes
 * of its welcome and login bindings exist; MergedDataBinderMapper loads it by name on first use.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("app.databinding");
  }
}
