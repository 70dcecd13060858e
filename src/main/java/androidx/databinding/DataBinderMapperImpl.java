/*
 * Its package-private constructor adds the app module's mapper, so MergedDataBinderMapper can find
 * the app's generated bindings.
 */
package androidx.databinding;

/** What the data binding compiler generates in the app: the mapper that DataBindingUtil creates, joined to the app's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.seldenor.DataBinderMapperImpl());
    }
}
