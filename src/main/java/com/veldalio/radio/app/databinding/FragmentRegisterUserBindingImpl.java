/*
 * Binds the registration form. The static table gives 37 id'd views slots 1 to 37: the background
 * image and app bar, the name, gender, birth date, post code, location, phone and password fields,
 * the consent checkbox, the error text, and the back and finish buttons. The public constructor
 * has mapBindings walk the inflated tree into a 38-slot array, and the private constructor casts
 * each slot into FragmentRegisterUserBinding's fields. Nothing is observed and no variables exist,
 * so a binding pass only reads and clears the dirty flag under this object's lock.
 */
package com.veldalio.radio.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldalio.radio.app.R;

/**
 * Concrete binding for the register layout. It declares no variables, so a binding pass only clears the dirty flag.
 */
@SuppressWarnings("unchecked")
public class FragmentRegisterUserBindingImpl extends FragmentRegisterUserBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers are the array indexes that the private constructor casts. A new id needs
        // the next free slot, a larger array size in the public constructor, and an argument
        // placed in base-constructor order.
        sViewsWithIds.put(R.id.background, 1);
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.appbar_container, 3);
        sViewsWithIds.put(R.id.guideline_icon_start, 4);
        sViewsWithIds.put(R.id.guideline_icon_end, 5);
        sViewsWithIds.put(R.id.appbar_title, 6);
        sViewsWithIds.put(R.id.headline_text, 7);
        sViewsWithIds.put(R.id.headline_description, 8);
        sViewsWithIds.put(R.id.headline_second_description, 9);
        sViewsWithIds.put(R.id.description_login_text, 10);
        sViewsWithIds.put(R.id.firstname_layout, 11);
        sViewsWithIds.put(R.id.firstname_edittext, 12);
        sViewsWithIds.put(R.id.lastname_layout, 13);
        sViewsWithIds.put(R.id.lastname_edittext, 14);
        sViewsWithIds.put(R.id.guideline_half, 15);
        sViewsWithIds.put(R.id.gender_layout, 16);
        sViewsWithIds.put(R.id.gender_dropdown, 17);
        sViewsWithIds.put(R.id.date_of_birth_layout, 18);
        sViewsWithIds.put(R.id.date_of_birth_edittext, 19);
        sViewsWithIds.put(R.id.post_code_layout, 20);
        sViewsWithIds.put(R.id.post_code_edittext, 21);
        sViewsWithIds.put(R.id.location_layout, 22);
        sViewsWithIds.put(R.id.location_edittext, 23);
        sViewsWithIds.put(R.id.phone_number_layout, 24);
        sViewsWithIds.put(R.id.phone_number_edittext, 25);
        sViewsWithIds.put(R.id.password_layout, 26);
        sViewsWithIds.put(R.id.password_edittext, 27);
        sViewsWithIds.put(R.id.repeat_password_layout, 28);
        sViewsWithIds.put(R.id.repeat_password_edittext, 29);
        sViewsWithIds.put(R.id.check_box, 30);
        sViewsWithIds.put(R.id.constant_checkbox_text, 31);
        sViewsWithIds.put(R.id.privacy_text_link, 32);
        sViewsWithIds.put(R.id.error_msg_text, 33);
        sViewsWithIds.put(R.id.bottom_bar, 34);
        sViewsWithIds.put(R.id.horizontal_divider, 35);
        sViewsWithIds.put(R.id.back_btn, 36);
        // 37 is the largest slot, so the array has 38 entries. Slot 0 is the root itself and needs
        // no entry in this table.
        sViewsWithIds.put(R.id.finish_btn, 37);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentRegisterUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is built inside the this(...) call, before any constructor body runs, so it
        // can go straight to the base class's final fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor's parameters, not the slot numbers. The
        // first argument, the app bar, is slot 2, and the back button fourth is slot 36. A cast to
        // the wrong widget type here throws ClassCastException when the layout is bound.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[36]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (android.widget.CheckBox) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (com.google.android.material.textfield.TextInputEditText) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[33]
            , (android.widget.Button) bindings[37]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (android.widget.AutoCompleteTextView) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[35]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[23]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (com.google.android.material.textfield.TextInputEditText) bindings[27]
            , (com.google.android.material.textfield.TextInputLayout) bindings[26]
            , (com.google.android.material.textfield.TextInputEditText) bindings[25]
            , (com.google.android.material.textfield.TextInputLayout) bindings[24]
            , (com.google.android.material.textfield.TextInputEditText) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (android.widget.TextView) bindings[32]
            , (com.google.android.material.textfield.TextInputEditText) bindings[29]
            , (com.google.android.material.textfield.TextInputLayout) bindings[28]
            );
        // Slot 0 is cast to ConstraintLayout, so the register layout's root must be one.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag on the root is cleared after mapping. setRootTag then attaches this binding to
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 exists, and it stands for the whole layout. Setting 0x1 marks a full
                // pass as pending, and requestRebind schedules that pass rather than running it at
                // once.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending. The all-ones initial value and the 0x1 set by
            // invalidateAll both report true until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing, because the layout declares no variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change ever requests a rebind from here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step. A concurrent invalidateAll
            // either lands before the copy or leaves a fresh pending bit for the next pass.
            // Nothing is bound afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
