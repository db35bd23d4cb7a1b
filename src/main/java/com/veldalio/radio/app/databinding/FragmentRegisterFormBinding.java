/*
 * Gives code typed access to the seventeen named views of the fragment_register_form layout. They
 * are paired Material text-input layouts and edit fields for first name, last name, date of birth,
 * post code, location, password and repeated password, plus a gender dropdown with its layout and
 * a guideline. The static inflate and bind overloads resolve the default component and funnel into
 * ViewDataBinding calls keyed by R.layout.fragment_register_form. The library builds the concrete
 * subclass, which feeds the found views to the protected constructor; the fields are final and set
 * once there.
 */
package com.veldalio.radio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.veldalio.radio.app.R;

public abstract class FragmentRegisterFormBinding extends ViewDataBinding {
  /**
   * Each input appears twice: the ...Edittext field holds the text the user types, and the
   * matching ...Layout field is the surrounding TextInputLayout on which Material hint and error
   * text are set.
   */
  @NonNull
  public final TextInputEditText dateOfBirthEdittext;

  @NonNull
  public final TextInputLayout dateOfBirthLayout;

  @NonNull
  public final TextInputEditText firstnameEdittext;

  @NonNull
  public final TextInputLayout firstnameLayout;

  /**
   * Unlike the other inputs, gender is an AutoCompleteTextView, still wrapped by genderLayout.
   */
  @NonNull
  public final AutoCompleteTextView genderDropdown;

  @NonNull
  public final TextInputLayout genderLayout;

  /**
   * A Guideline only positions other views in a ConstraintLayout and draws nothing.
   */
  @NonNull
  public final Guideline guidelineHalf;

  @NonNull
  public final TextInputEditText lastnameEdittext;

  @NonNull
  public final TextInputLayout lastnameLayout;

  @NonNull
  public final TextInputEditText locationEdittext;

  @NonNull
  public final TextInputLayout locationLayout;

  @NonNull
  public final TextInputEditText passwordEdittext;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText postCodeEdittext;

  @NonNull
  public final TextInputLayout postCodeLayout;

  @NonNull
  public final TextInputEditText repeatPasswordEdittext;

  @NonNull
  public final TextInputLayout repeatPasswordLayout;

  /**
   * Arguments come in alphabetical order of the field names. Eight are TextInputLayouts and seven
   * are TextInputEditTexts, so a swapped pair in a subclass compiles and silently assigns the
   * wrong view.
   */
  protected FragmentRegisterFormBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText dateOfBirthEdittext,
      TextInputLayout dateOfBirthLayout, TextInputEditText firstnameEdittext,
      TextInputLayout firstnameLayout, AutoCompleteTextView genderDropdown,
      TextInputLayout genderLayout, Guideline guidelineHalf, TextInputEditText lastnameEdittext,
      TextInputLayout lastnameLayout, TextInputEditText locationEdittext,
      TextInputLayout locationLayout, TextInputEditText passwordEdittext,
      TextInputLayout passwordLayout, TextInputEditText postCodeEdittext,
      TextInputLayout postCodeLayout, TextInputEditText repeatPasswordEdittext,
      TextInputLayout repeatPasswordLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateOfBirthEdittext = dateOfBirthEdittext;
    this.dateOfBirthLayout = dateOfBirthLayout;
    this.firstnameEdittext = firstnameEdittext;
    this.firstnameLayout = firstnameLayout;
    this.genderDropdown = genderDropdown;
    this.genderLayout = genderLayout;
    this.guidelineHalf = guidelineHalf;
    this.lastnameEdittext = lastnameEdittext;
    this.lastnameLayout = lastnameLayout;
    this.locationEdittext = locationEdittext;
    this.locationLayout = locationLayout;
    this.passwordEdittext = passwordEdittext;
    this.passwordLayout = passwordLayout;
    this.postCodeEdittext = postCodeEdittext;
    this.postCodeLayout = postCodeLayout;
    this.repeatPasswordEdittext = repeatPasswordEdittext;
    this.repeatPasswordLayout = repeatPasswordLayout;
  }

  @NonNull
  public static FragmentRegisterFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated form joins root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentRegisterFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRegisterFormBinding>inflateInternal(inflater, R.layout.fragment_register_form, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegisterFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentRegisterFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRegisterFormBinding>inflateInternal(inflater, R.layout.fragment_register_form, null, false, component);
  }

  @NonNull
  public static FragmentRegisterFormBinding bind(@NonNull View view) {
    // Expects the root of a view tree already inflated from fragment_register_form.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentRegisterFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails with ClassCastException if the library's binding for this view is of another
    // type.
    return (FragmentRegisterFormBinding)bind(component, view, R.layout.fragment_register_form);
  }
}
