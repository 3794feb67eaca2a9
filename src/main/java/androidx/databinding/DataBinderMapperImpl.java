package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name. It hands every layout to the app's own
 * mapper, app.databinding.DataBinderMapperImpl, which in turn brings in the base adapters' mapper.
 * MergedDataBinderMapper loads that mapper by name on first use.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("app.databinding");
  }
}
