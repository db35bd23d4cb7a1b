/*
 * Binds the big podcast player layout by mapping each child id to a fixed slot, walking the view
 * tree once with mapBindings and handing the slots to the parent constructor. The layout has no
 * variables or observed fields, so the only state is a dirty flag: invalidateAll sets it, and
 * executeBindings clears it without evaluating anything. hasPendingBindings reports whether that
 * flag is still set.
 */
package com.veldalio.radio.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veldalio.radio.app.R;

public class FragmentBigPodcastPlayerBindingImpl extends FragmentBigPodcastPlayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so ids start at 1; the highest slot is 19, which sets the
        // array size of 20 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.connect_button, 1);
        sViewsWithIds.put(R.id.big_down_button, 2);
        sViewsWithIds.put(R.id.episode_image, 3);
        sViewsWithIds.put(R.id.program_container, 4);
        sViewsWithIds.put(R.id.big_program_title, 5);
        sViewsWithIds.put(R.id.big_program_subtitle, 6);
        sViewsWithIds.put(R.id.big_music_player_view, 7);
        sViewsWithIds.put(R.id.big_sleep_button, 8);
        sViewsWithIds.put(R.id.big_replay_button, 9);
        sViewsWithIds.put(R.id.big_play_button, 10);
        sViewsWithIds.put(R.id.big_forward_button, 11);
        sViewsWithIds.put(R.id.big_speed_txt, 12);
        sViewsWithIds.put(R.id.bar_title, 13);
        sViewsWithIds.put(R.id.container_progresbar, 14);
        sViewsWithIds.put(R.id.progressBar, 15);
        sViewsWithIds.put(R.id.count_txt, 16);
        sViewsWithIds.put(R.id.count_max_txt, 17);
        sViewsWithIds.put(R.id.guideline_text_start, 18);
        sViewsWithIds.put(R.id.guideline_text_end, 19);
    }

    public FragmentBigPodcastPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 equals the 19 id slots plus the root; a new id entry above must raise this count too,
        // or mapBindings has no slot for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentBigPodcastPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: barTitle
        // comes first but reads slot 13, and bigMusicPlayer reads slot 0, the root.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (androidx.mediarouter.app.MediaRouteButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.SeekBar) bindings[15]
            );
        // Clears any tag on the root, then setRootTag records this binding on the root view so a
        // later bind of the same view can find it.
        this.bigMusicPlayer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once before the
        // first frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit, covering a full rebind, because the layout has no
                // variables to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from invalidateAll until executeBindings has run and reset the flag to
            // 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variableId as accepted and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, since there are no expressions to evaluate or views to update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
