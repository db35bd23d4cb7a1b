/*
 * Binds the big radio player layout: a static table gives each child id a fixed slot, mapBindings
 * walks the view tree once to fill a 21-slot array, and the constructor passes those views to the
 * parent. With no variables or observed fields, the only state is one dirty flag that
 * invalidateAll sets and executeBindings clears without touching any view. hasPendingBindings
 * reports that flag.
 */
package com.veldalio.radio.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veldalio.radio.app.R;

public class FragmentBigRadioPlayerBindingImpl extends FragmentBigRadioPlayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids begin at slot 1 because slot 0 holds the root; the top slot is 20, which gives the
        // array size of 21.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 1);
        sViewsWithIds.put(R.id.background_gradient, 2);
        sViewsWithIds.put(R.id.connect_button, 3);
        sViewsWithIds.put(R.id.big_down_button, 4);
        sViewsWithIds.put(R.id.channel_bigplayer_image, 5);
        sViewsWithIds.put(R.id.rectangle, 6);
        sViewsWithIds.put(R.id.imageView, 7);
        sViewsWithIds.put(R.id.big_title, 8);
        sViewsWithIds.put(R.id.big_description, 9);
        sViewsWithIds.put(R.id.big_image_container, 10);
        sViewsWithIds.put(R.id.big_image, 11);
        sViewsWithIds.put(R.id.program_text_container, 12);
        sViewsWithIds.put(R.id.big_program_title, 13);
        sViewsWithIds.put(R.id.big_program_subtitle, 14);
        sViewsWithIds.put(R.id.big_music_player_view, 15);
        sViewsWithIds.put(R.id.big_sleep_button, 16);
        sViewsWithIds.put(R.id.big_prev_button, 17);
        sViewsWithIds.put(R.id.big_play_button, 18);
        sViewsWithIds.put(R.id.big_next_button, 19);
        sViewsWithIds.put(R.id.big_list_button, 20);
    }

    public FragmentBigRadioPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the 20 id slots plus the root, and it must grow along with any new id entry above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentBigRadioPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent constructor's parameters, not the slots: background reads
        // slot 1, bigDescription reads slot 9, and bigMusicPlayer reads slot 0, the root.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (com.veldalio.radio.app.main.player.layout.AspectRatioImageView) bindings[11]
            , (com.google.android.material.card.MaterialCardView) bindings[10]
            , (android.widget.ImageView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.mediarouter.app.MediaRouteButton) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            );
        // Clears the root's own tag before setRootTag stores this binding on the root for later
        // lookups.
        this.bigMusicPlayer.setTag(null);
        setRootTag(root);
        // Schedules a first executeBindings pass by setting the dirty flag and requesting a
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit, 0x1, stands for a full rebind, because no variables need separate
                // bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings resets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId, returns true, and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; no expressions or views are updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
