package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name. The Android build generates it into every app that
 * uses data binding; it merges the app's own mapper, which adds the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private no-arg constructor: DataBindingUtil, in the same package, creates it by name.
   */
  DataBinderMapperImpl() {
    addMapper(new com.elsavel.Weddingg.DataBinderMapperImpl());
  }
}
