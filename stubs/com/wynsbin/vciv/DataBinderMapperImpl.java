// Stand-in for the data-binding mapper that VerificationCodeInputView (com.wynsbin.vciv, not served on Maven Central) would ship; the app's generated
// com.elsavel.Weddingg.DataBinderMapperImpl.collectDependencies() names it. The library has no
// data-binding layouts used by the app, so this mapper knows none.
package com.wynsbin.vciv;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
