package androidx.databinding;

/**
 * The app's binder mapper, which Android's build generates: DataBindingUtil finds every binding through it. The
 * app module's mapper brings in those of its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.example.dypreferred.DataBinderMapperImpl());
  }
}
