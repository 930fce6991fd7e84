package androidx.databinding;

/**
 * The merged mapper DataBindingUtil instantiates by this name. Android's build generates it into
 * every app that uses data binding; here it is written by hand because no data-binding compiler
 * runs. It joins the app's own mapper with the one of the databinding-adapters library.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new cn.pelbetro.car.DataBinderMapperImpl());
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
  }
}
