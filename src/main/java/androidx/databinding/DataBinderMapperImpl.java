package androidx.databinding;

/** The mapper that data binding's compiler generates, which {@link DataBindingUtil} loads: it joins the app's own mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new jp.lorbeza.app.DataBinderMapperImpl());
    }
}
