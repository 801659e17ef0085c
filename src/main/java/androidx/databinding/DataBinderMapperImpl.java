// The class that the data-binding compiler generates in an app module (this Maven build runs no
// annotation processor): DataBindingUtil loads it by name, and it hands each layout to the app's
// own mapper, com.zalvolia.health.DataBinderMapperImpl.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zalvolia.health.DataBinderMapperImpl());
    }
}
