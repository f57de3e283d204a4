/*
 * A base fragment that inflates the layout given by layoutId and shows a loading overlay. The
 * overlay works by swapping the fragment's root view into a FrameLayout that also holds
 * loading_layout. request runs an APIManager call, shows the overlay on start and removes it on
 * success or error. It then routes the result to the caller's lambda or to the overridable
 * onError. service and xyshService hand out ServiceManager service instances.
 */
package com.valvitor.ccmall.shared.basic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.valvitor.ccmall.R
import com.valvitor.ccmall.shared.bean.api.RequestResult
import com.valvitor.ccmall.shared.manager.APIManager
import com.valvitor.ccmall.shared.manager.ServiceManager
import io.reactivex.Observable

open class AgentFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // An existing view is reused instead of inflating a new one.
        var view = view
        if (view == null) {
            val layoutId = layoutId()
            if (layoutId != 0) {
                view = inflater.inflate(layoutId, container, false)
            }
        }
        (view?.parent as? ViewGroup)?.apply {
            removeView(view)
        }
        return view
    }

    private var loading: FrameLayout? = null
    protected fun showLoading() {
        view?.apply {
            val loadFl = loading
            // When showing, the frame holds both the loading content and the fragment view, so a
            // child count of 2 is treated as already showing.
            if (null == loadFl || loadFl.childCount != 2) { // 避免重复
                // The root view must have a parent. It is taken out and replaced at the same
                // index.
                val container = parent as ViewGroup
                val index = container.indexOfChild(this)
                container.removeViewAt(index)
                // The frame is built once and copies the root's size and margins so that it fills
                // the same slot. Later calls reuse it.
                if (null == loading) {
                    val lp = layoutParams as ViewGroup.MarginLayoutParams
                    loading = FrameLayout(this@AgentFragment.context).also {
                        it.layoutParams =
                                ViewGroup.MarginLayoutParams(lp.width, lp.height).also { lp1 ->
                                    lp1.leftMargin = lp.leftMargin
                                    lp1.topMargin = lp.topMargin
                                    lp1.rightMargin = lp.rightMargin
                                    lp1.bottomMargin = lp.bottomMargin
                                }
                        layoutInflater.inflate(R.layout.loading_layout, it)
                    }
                }
                container.addView(loading, index)
                // At index 0 the fragment view draws beneath the loading content, which
                // FrameLayout draws later.
                loading!!.addView(this, 0)
            }
        }
    }

    protected fun hideLoading() {
        view ?: return
        loading?.apply {
            // This reverses showLoading: the frame leaves the container, and the fragment view at
            // index 0 goes back at the frame's old index.
            if (childCount == 2) { // 避免重复移除
                val container = parent as ViewGroup
                val index = container.indexOfChild(loading)
                container.removeViewAt(index)
                val view = getChildAt(0)
                removeView(view)
                container.addView(view, index)
            }
        }
    }

    /**
     * Does nothing by default. Subclasses override it and use postCode to tell which request
     * failed.
     */
    open fun onError(postCode:Int,e: Throwable?) {

    }

    /**
     * postCode is passed back unchanged so that one handler can tell requests apart. isShowLoading
     * set to false skips the overlay entirely.
     */
    fun <T> request(
            onSuccess: (postCode: Int, result: T?) -> Unit,
            observable: Observable<RequestResult<T>>,
            postCode: Int = 0,
            isShowLoading: Boolean = true
    ) {
        APIManager.startRequest(observable, object : BaseRequestListener<T?>() {
            override fun onSt() {
                if (isShowLoading)
                    showLoading()
            }

            override fun onS(result: T?) {
                if (isShowLoading)
                    hideLoading()
                onSuccess(postCode, result)
            }

            override fun onE(e: Throwable?) {
                if (isShowLoading)
                    hideLoading()
                onError(postCode, e)
            }

        }, null)
    }


    protected fun <V> service(c: Class<V>): V {
        return ServiceManager.getInstance().createService(c)
    }

    protected fun <V> xyshService(c: Class<V>): V {
        return ServiceManager.getInstance().createXyshService(c)
    }

    /**
     * The default of 0 makes onCreateView return null unless a subclass overrides it.
     */
    protected open fun layoutId(): Int = 0

}
