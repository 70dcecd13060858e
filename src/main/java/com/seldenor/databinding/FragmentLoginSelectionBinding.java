/*
 * Holds direct references to the views of the login-selection layout so the fragment reads them
 * without its own lookups. inflate builds the view tree, attaches it if asked, and hands the root
 * to the private constructor, which resolves every child once by id. The root must be a
 * LinearLayout, because the constructor takes one and inflate casts to it.
 */
package com.seldenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seldenor.R;

/**
 * Binding for the fragment_login_selection layout (LoginSelectionFragment).
 */
public final class FragmentLoginSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final View configBtn;
  @NonNull
  public final TextView langSelectionContent, createAccount, alreadyRegister, btnLogin, newUser, or, desc,
      descHeading;
  @NonNull
  public final LinearLayout bottomLinear;

  /**
   * Each field is looked up once here, and later reads cost nothing; an id absent from the layout
   * leaves that field null despite its annotation.
   */
  private FragmentLoginSelectionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    configBtn = rootView.findViewById(R.id.config_btn);
    langSelectionContent = rootView.findViewById(R.id.lang_selection_content);
    createAccount = rootView.findViewById(R.id.create_account);
    alreadyRegister = rootView.findViewById(R.id.already_register);
    btnLogin = rootView.findViewById(R.id.btn_login);
    newUser = rootView.findViewById(R.id.new_user);
    or = rootView.findViewById(R.id.or);
    desc = rootView.findViewById(R.id.desc);
    descHeading = rootView.findViewById(R.id.desc_heading);
    bottomLinear = rootView.findViewById(R.id.bottom_linear);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which the
    // cast below needs, so attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.fragment_login_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentLoginSelectionBinding((LinearLayout) root);
  }
}
