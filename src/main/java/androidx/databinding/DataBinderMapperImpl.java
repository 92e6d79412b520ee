package androidx.databinding;

/** The mapper DataBindingUtil instantiates, written by the data-binding compiler in a Gradle build. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.kotlin.mNative.DataBinderMapperImpl());
  }
}
