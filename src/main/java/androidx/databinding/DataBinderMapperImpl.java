package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by this name, as the data-binding compiler would generate it:
 * it merges the app's mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.bralevo.live.DataBinderMapperImpl());
    }
}
