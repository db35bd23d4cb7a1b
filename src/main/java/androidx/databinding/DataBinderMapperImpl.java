package androidx.databinding;

/**
 * The per-app mapper that DataBindingUtil loads by this name: it adds the app's mapper, whose
 * collectDependencies brings in the base adapters mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.veldalio.radio.app.DataBinderMapperImpl());
  }
}
