package androidx.databinding;

/** Generated in the app by the data binding compiler, which this build does not run: DataBindingUtil's mapper, holding the app's. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.seldenor.DataBinderMapperImpl());
    }
}
