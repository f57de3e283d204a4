/*
 * Fills the voice-detail header from two bound values. A Course item supplies the title, browse
 * count, creation date and comment count. A DataHandler supplies progress and duration observable
 * strings for the two playback labels. Setters and observable callbacks only set bits in
 * mDirtyFlags and request a rebind; executeBindings later takes and clears those bits and rewrites
 * just the views whose bits are set. Item bits and playback bits are tested under separate masks,
 * so a playback tick never touches the item texts.
 */
package com.valvitor.ccmall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvitor.ccmall.R;

public class ViewHeaderVoiceDetailBindingImpl extends ViewHeaderVoiceDetailBinding {

    /**
     * Null because nothing is included into this layout; mapBindings receives it as is.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Places the views looked up by id into slots 8 to 13 of the bindings array; slots 0 to 7
        // are the other views the constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivBackground, 8);
        sViewsWithIds.put(R.id.ivBack, 9);
        sViewsWithIds.put(R.id.seekbar, 10);
        sViewsWithIds.put(R.id.ivPlay, 11);
        sViewsWithIds.put(R.id.ll_reward_container, 12);
        sViewsWithIds.put(R.id.tvContent, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView textProgress;
    @NonNull
    private final android.widget.TextView textDuration;
    @NonNull
    private final android.widget.TextView textTitle;
    @NonNull
    private final android.widget.TextView textBrowseCount;
    @NonNull
    private final android.widget.TextView textCommentCount;
    /**
     * Besides showing the comment label, this view's Resources are used in executeBindings to
     * format that label.
     */
    @NonNull
    private final android.widget.TextView textCommentLabel;

    /**
     * Builds a 14-slot array, slots 0 to 13, from the inflated root before the private constructor
     * casts each slot.
     */
    public ViewHeaderVoiceDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ViewHeaderVoiceDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observable slots 0 for data.progress and 1 for data.duration; slots 9, 8,
        // 11, 12, 10, 13 and 6 go to the superclass in its parameter order.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each setTag(null) clears the tag a view carried while its slot was being mapped.
        this.rootLayout.setTag(null);
        this.textProgress = (android.widget.TextView) bindings[1];
        this.textProgress.setTag(null);
        this.textDuration = (android.widget.TextView) bindings[2];
        this.textDuration.setTag(null);
        this.textTitle = (android.widget.TextView) bindings[3];
        this.textTitle.setTag(null);
        this.textBrowseCount = (android.widget.TextView) bindings[4];
        this.textBrowseCount.setTag(null);
        this.textCommentCount = (android.widget.TextView) bindings[5];
        this.textCommentCount.setTag(null);
        this.textCommentLabel = (android.widget.TextView) bindings[7];
        this.textCommentLabel.setTag(null);
        tvCreateTime.setTag(null);
        // Links the root view to this binding so ViewDataBinding can find the binding from the
        // view.
        setRootTag(root);
        // Must come last, after every view field is assigned, because it schedules the first pass
        // that writes to them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit. Every mask tested in executeBindings (0x14, 0x19,
                // 0x1a) contains it, so one pass rewrites all seven texts. Plain assignment
                // suffices because this bit already covers the narrower ones.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit from a setter, an observable change or invalidateAll still waits
            // for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 4 and 5 are the same ids setItem and setData pass to notifyPropertyChanged; any
        // other id changes nothing and returns false.
        boolean variableSet = true;
        if (4 == variableId) {
            setItem((com.valvitor.ccmall.module.community.Course) variable);
        }
        else if (5 == variableId) {
            setData((com.valvitor.ccmall.module.community.VoiceDetailActivity.DataHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.valvitor.ccmall.module.community.Course Item) {
        // Bit 0x4 lies only in mask 0x14, so a new item rewrites title, browse count, comment
        // count, comment label and create time but leaves the playback labels alone.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable com.valvitor.ccmall.module.community.VoiceDetailActivity.DataHandler Data) {
        // Bit 0x8 lies in both 0x19 and 0x1a, so a new handler makes the next pass re-read both
        // observables and move both registrations onto the new handler's fields.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for progress, 1 for duration.
        // Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDataProgress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDataDuration((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataProgress(androidx.databinding.ObservableField<java.lang.String> DataProgress, int fieldId) {
        // fieldId 0 is what ObservableField reports when set() replaces its value. Only then is
        // bit 0x1 set, which through mask 0x19 reaches textProgress alone. Other ids return false
        // and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataDuration(androidx.databinding.ObservableField<java.lang.String> DataDuration, int fieldId) {
        // Same rule as progress; bit 0x2 reaches only textDuration through mask 0x1a.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change arriving during the pass sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ItemBrowseCount = null;
        com.valvitor.ccmall.module.community.Course Item = mItem;
        java.lang.String ItemTitle = null;
        java.lang.String DataDurationGet = null;
        java.lang.String ItemCreateDate = null;
        java.lang.String ItemCommentCount = null;
        java.lang.String ItemCommentText = null;
        java.lang.String DataProgressGet = null;
        androidx.databinding.ObservableField<java.lang.String> DataProgress = null;
        com.valvitor.ccmall.module.community.VoiceDetailActivity.DataHandler Data = mData;
        androidx.databinding.ObservableField<java.lang.String> DataDuration = null;

        // 0x14 covers item or full refresh. With a null item every read stays null: title, comment
        // count and date are cleared, String.valueOf turns the null browse count into the text
        // "null", and the comment label is formatted with a null argument.
        if ((dirtyFlags & 0x14L) != 0) {
                java.lang.String ItemCommentCountArg = null;
                if (Item != null) {
                    // read Item.browseCount
                    ItemBrowseCount = Item.getBrowseCount();
                    // read Item.title
                    ItemTitle = Item.getTitle();
                    // read Item.createDate
                    ItemCreateDate = Item.getCreateDate();
                    // read Item.commentCount
                    ItemCommentCountArg = Item.getCommentCount();
                    // read Item.commentCount
                    ItemCommentCount = Item.getCommentCount();
                }
                // read String.valueOf(Item.browseCount)
                ItemBrowseCount = java.lang.String.valueOf(ItemBrowseCount);
                // read @string/comment(Item.commentCount)
                ItemCommentText = textCommentLabel.getResources().getString(R.string.comment, ItemCommentCountArg);
        }
        // 0x1b gathers progress, duration, data and full refresh. Example: a progress tick sets
        // only 0x1, so 0x1 & 0x19 passes but 0x1 & 0x1a is zero, and duration is neither re-read
        // nor re-registered.
        if ((dirtyFlags & 0x1bL) != 0) {
                if ((dirtyFlags & 0x19L) != 0) {
                        if (Data != null) {
                            // read Data.progress
                            DataProgress = Data.progress;
                        }
                        // Keeps slot 0 pointed at the current handler's progress field so its
                        // later set() calls return through onFieldChange; with a null handler,
                        // registering null clears the slot.
                        updateRegistration(0, DataProgress);
                        if (DataProgress != null) {
                            // read Data.progress.get()
                            DataProgressGet = DataProgress.get();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (Data != null) {
                            // read Data.duration
                            DataDuration = Data.duration;
                        }
                        // Slot 1 follows the handler's duration field the same way.
                        updateRegistration(1, DataDuration);
                        if (DataDuration != null) {
                            // read Data.duration.get()
                            DataDurationGet = DataDuration.get();
                        }
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textProgress, DataProgressGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDuration, DataDurationGet);
        }
        // tvCreateTime belongs to the superclass and receives the create date string unchanged.
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, ItemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textBrowseCount, ItemBrowseCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCommentCount, ItemCommentCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCommentLabel, ItemCommentText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCreateTime, ItemCreateDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data.progress
        flag 1 (0x2L): data.duration
        flag 2 (0x4L): item
        flag 3 (0x8L): data
        flag 4 (0x10L): null
    flag mapping end*/
}
