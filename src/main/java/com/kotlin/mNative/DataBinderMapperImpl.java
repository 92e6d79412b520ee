/*
 * Turns a root view inflated from one of three layouts into its binding class, and a root's tag
 * back into its layout id. LAYOUT_NAMES is the single table both directions read; getDataBinder
 * checks the view's tag against it before building a binding. collectDependencies names the core
 * module's mapper as the one further mapper to consult.
 */
package com.kotlin.mNative;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kotlin.mNative.databinding.ForumNoDataFoundLayoutBinding;
import com.kotlin.mNative.databinding.FragmentForumquestionlistBinding;
import com.kotlin.mNative.databinding.LayoutAnswerlistAskQuestionBinding;

import java.util.Collections;
import java.util.List;

/**
 * The app module's mapper: its own bound layouts, with the core module's mapper as its dependency.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /** Layout ids and names; a root's tag is "layout/<name>_0". */
  private static final SparseArray<String> LAYOUT_NAMES = new SparseArray<String>(3);

  static {
    LAYOUT_NAMES.put(R.layout.fragment_forumquestionlist, "fragment_forumquestionlist");
    LAYOUT_NAMES.put(R.layout.layout_answerlist_ask_question, "layout_answerlist_ask_question");
    LAYOUT_NAMES.put(R.layout.no_data_found_view_layout, "no_data_found_view_layout");
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout outside the table yields null: this mapper has no binding for it.
    String name = LAYOUT_NAMES.get(layoutId);
    if (name == null) {
      return null;
    }
    final Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // A root inflated from the layout carries "layout/<name>_0"; a view with another layout's tag
    // is rejected instead of bound wrongly.
    if (!("layout/" + name + "_0").equals(tag)) {
      throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.fragment_forumquestionlist) {
      return new FragmentForumquestionlistBinding(component, view);
    }
    if (layoutId == R.layout.layout_answerlist_ask_question) {
      return new LayoutAnswerlistAskQuestionBinding(component, view);
    }
    // Only no_data_found_view_layout is left here, since the name lookup passed and the other two
    // ids were checked.
    return new ForumNoDataFoundLayoutBinding(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    for (int i = 0; i < LAYOUT_NAMES.size(); i++) {
      // E.g. tag "layout/fragment_forumquestionlist_0" matches the first entry and returns its id;
      // an unknown tag falls through to 0.
      if (("layout/" + LAYOUT_NAMES.valueAt(i) + "_0").equals(tag)) {
        return LAYOUT_NAMES.keyAt(i);
      }
    }
    return 0;
  }

  /** The app's bindings have no BR ids of their own. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    return Collections.<DataBinderMapper>singletonList(new com.brivenia.core.DataBinderMapperImpl());
  }
}
