/*
 * Fills one comment row from a Comment item. Name, content and post time go to the public texts;
 * the reply, reply time and the visibility of the reply divider and container go to private views.
 * Only setItem and invalidateAll set dirty bits. Whenever the item bit or the full-refresh bit is
 * pending, executeBindings reads every field once and writes all seven views. The reply section is
 * shown only when the reply time is a non-empty string.
 */
package com.valvitor.ccmall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvitor.ccmall.R;

public class ViewItemCommentBindingImpl extends ViewItemCommentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // ivAvatar and llReply are found by id into slots 8 and 9; slots 0 to 7 are read directly
        // in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivAvatar, 8);
        sViewsWithIds.put(R.id.llReply, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.view.View replyDivider;
    @NonNull
    private final android.widget.FrameLayout replyContainer;
    @NonNull
    private final android.widget.TextView tvReplyTime;
    @NonNull
    private final android.widget.TextView tvReply;

    public ViewItemCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, 0 to 9, matching the highest id slot of 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewItemCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass parameters ivAvatar, llReply, tvContent, tvName and tvTime take slots 8, 9,
        // 3, 2 and 1. No observable slots are reserved.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.replyDivider = (android.view.View) bindings[4];
        this.replyDivider.setTag(null);
        this.replyContainer = (android.widget.FrameLayout) bindings[5];
        this.replyContainer.setTag(null);
        this.tvReplyTime = (android.widget.TextView) bindings[6];
        this.tvReplyTime.setTag(null);
        this.tvReply = (android.widget.TextView) bindings[7];
        this.tvReply.setTag(null);
        this.tvContent.setTag(null);
        this.tvName.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and lies inside the 0x3 mask, so the first pass
                // writes every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4 is accepted; other ids return false.
        if (4 == variableId) {
            setItem((com.valvitor.ccmall.module.community.Comment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.valvitor.ccmall.module.community.Comment Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 also falls inside mask 0x3, so a new comment rewrites all seven views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable slots nothing is registered, so no field change can cause a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing under the lock lets a setItem during the pass set fresh bits for
            // another pass.
            mDirtyFlags = 0;
        }
        java.lang.String ItemPostTime = null;
        // Length 0 is the default, so with a null item or null reply time itemReplyTimeNotNull
        // stays false and the reply section is hidden.
        int ItemReplyTimeLength = 0;
        int replyContainerVisibilty = 0;
        java.lang.String ItemContent = null;
        boolean itemReplyTimeNotNull = false;
        com.valvitor.ccmall.module.community.Comment Item = mItem;
        java.lang.String ItemReply = null;
        java.lang.String ItemNickName = null;
        java.lang.String ItemReplyTime = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every string stays null, so all five texts are cleared.
                if (Item != null) {
                    // read Item.postTime
                    ItemPostTime = Item.getPostTime();
                    // read Item.content
                    ItemContent = Item.content;
                    // read Item.reply
                    ItemReply = Item.reply;
                    // read Item.nickName
                    ItemNickName = Item.nickName;
                    // read Item.replyTime
                    ItemReplyTime = Item.getReplyTime();
                }


                // Example: a null or empty reply time leaves length 0 and hides the section; a
                // reply time of "09:30" gives length 5, which is greater than 0, so the section is
                // shown.
                if (ItemReplyTime != null) {
                    // read Item.replyTime.length()
                    ItemReplyTimeLength = ItemReplyTime.length();
                }


                // read (Item.replyTime.length()) > (0)
                itemReplyTimeNotNull = (ItemReplyTimeLength) > (0);
            // Bits 0x8 and 0x4 record which visibility branch was taken; they are set only in the
            // local copy and no later mask tests them.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemReplyTimeNotNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read (Item.replyTime.length()) > (0) ? View.VISIBLE : View.GONE
                replyContainerVisibilty = (itemReplyTimeNotNull) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.replyDivider.setVisibility(replyContainerVisibilty);
            this.replyContainer.setVisibility(replyContainerVisibilty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReplyTime, ItemReplyTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReply, ItemReply);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, ItemContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, ItemNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, ItemPostTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.replyTime.length() > 0 ? View.VISIBLE : View.GONE (false)
        flag 3 (0x8L): item.replyTime.length() > 0 ? View.VISIBLE : View.GONE (true)
    flag mapping end*/
}
