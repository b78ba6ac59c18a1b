// Written in place of the class the data-binding compiler generates for each app. DataBindingUtil
// loads it by this name and asks it for every layout's binding.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.caldanor.estimateon.DataBinderMapperImpl());
  }
}
