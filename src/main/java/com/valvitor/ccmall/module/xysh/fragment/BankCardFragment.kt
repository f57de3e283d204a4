/*
 * Collects a bank card for verification. The bank comes back from SelectBankActivity. The
 * province, city and area are picked from a ListDialog, and getArea fills its list after each area
 * request. The typed fields are prefilled from SessionUtil. Pressing next validates the fields,
 * writes them back to the session with save, then submit reads those session values to send the
 * person request followed by the bank request. The click handlers, getArea and the adapter share
 * pos, pro and ci, so a list click is read against the level that getArea last stored in pos.
 */
package com.valvitor.ccmall.module.xysh.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvitor.ccmall.R
import com.valvitor.ccmall.module.xysh.XyshService
import com.valvitor.ccmall.module.xysh.activity.SelectBankActivity
import com.valvitor.ccmall.module.xysh.bean.XYSHCommonResult
import com.valvitor.ccmall.module.xysh.helper.ListDialog
import com.valvitor.ccmall.shared.basic.AgentFragment
import com.valvitor.ccmall.shared.bean.Bank
import com.valvitor.ccmall.shared.manager.APIManager
import com.valvitor.ccmall.shared.util.SessionUtil
import com.valvitor.ccmall.shared.util.ToastUtil
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class BankCardFragment: AgentFragment() {
    /**
     * The same adapter instance backs the dialog for all three levels. Its contents are swapped by
     * getArea.
     */
    private val mAdapter = Adapter()
    var dialog: ListDialog? = null
    /**
     * Level of the list on screen: 0 province, 1 city, 2 area. getArea sets it and the adapter's
     * click switch reads it.
     */
    var pos = 0
    /**
     * pro and ci start from the values save left in the session, so an earlier choice survives
     * reopening. A null value blocks the city and area pickers.
     */
    var pro = SessionUtil.getInstance().getString("prov_sm")
    var ci = SessionUtil.getInstance().getString("city_sm")
    /**
     * Set only from the SelectBankActivity result. The next button refuses to continue while it is
     * null.
     */
    private var mBank: Bank? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        QMUIStatusBarHelper.setStatusBarDarkMode(activity)
        QMUIStatusBarHelper.translucent(activity, resources.getColor(R.color.red))
        var toolbar = activity?.findViewById<Toolbar>(R.id.toolbar)
        if (toolbar != null) {
            toolbar.setBackgroundColor(resources.getColor(R.color.red))
        }
        toolbar?.setNavigationIcon(R.drawable.ioco)
        if (toolbar != null) {
            toolbar.findViewById<TextView>(R.id.toolbarTitle)?.setTextColor(Color.WHITE)
        }
        super.onViewCreated(view, savedInstanceState)
        activity?.title = "添加银行卡"
        // context!! throws if the fragment is detached. The dialog must exist before any picker
        // click calls getArea.
        dialog = ListDialog(context!!)
        dialog?.setAdapter(mAdapter)
        // Runs after super.onViewCreated, so the view lookups in init find the inflated fields.
        init()

        view.findViewById<TextView>(R.id.province).setOnClickListener {
            // Passing null for both parent levels asks for the province list.
            request(::getArea, xyshService(XyshService::class.java).getArea(SessionUtil.getInstance().oAuthToken, null, null))
        }
        view.findViewById<TextView>(R.id.tvBankName).setOnClickListener {
            val intent = Intent(activity, SelectBankActivity::class.java)
            // Request code 3 is the one onActivityResult matches to read the chosen bank.
            startActivityForResult(intent, 3)
        }
        view.findViewById<TextView>(R.id.city).setOnClickListener {
            if (pro == null) {
                ToastUtil.error("请先选择省份")
            } else {
                // The 1 matches the city branch of the adapter's pos switch, and 2 below matches
                // the area branch.
                request(::getArea, xyshService(XyshService::class.java).getArea(SessionUtil.getInstance().oAuthToken, pro, null), 1)
            }
        }
        view.findViewById<TextView>(R.id.area).setOnClickListener {
            if (pro == null) {
                ToastUtil.error("请先选择省份")
            } else if (ci == null) {
                ToastUtil.error("请先选择城市")
            } else {
                request(::getArea, xyshService(XyshService::class.java).getArea(SessionUtil.getInstance().oAuthToken, pro, ci), 2)
            }
        }
        // Checks run in order and the first empty field shows its message and stops. save must run
        // before submit, because submit reads the card number, phone and zone back from the
        // session.
        view.findViewById<TextView>(R.id.next).setOnClickListener {
            if (mBank == null) {
                ToastUtil.error("请选择开户行")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(view.findViewById<AppCompatEditText>(R.id.idNum).text)) {
                ToastUtil.error("请填写银行卡号")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(view.findViewById<AppCompatEditText>(R.id.phone).text)) {
                ToastUtil.error("请填写预留手机号")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(view.findViewById<TextView>(R.id.province).text)) {
                ToastUtil.error("请填写开户省")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(view.findViewById<TextView>(R.id.city).text)) {
                ToastUtil.error("请填写开户市")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(view.findViewById<TextView>(R.id.area).text)) {
                ToastUtil.error("请填写开户区/县")
                return@setOnClickListener
            }
            save()
            submit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                3 -> {
                    // A result without a "bank" extra yields null here, and the label is left as
                    // it was.
                    mBank = data?.extras?.get("bank") as Bank?
                    if (mBank != null) {
                        view?.findViewById<TextView>(R.id.tvBankName)?.setText(mBank?.bankName)
                    }
                }
            }
        }
    }

    /**
     * Each session value is written only when present, so a first visit leaves the layout's
     * defaults in place.
     */
    private fun init() {
        val idNum = SessionUtil.getInstance().getString("idNum")
        if (idNum != null) { view?.findViewById<AppCompatEditText>(R.id.idNum)?.setText(idNum) }
        val bankName = SessionUtil.getInstance().getString("bankName")
        if (bankName != null) { view?.findViewById<AppCompatEditText>(R.id.bankName)?.setText(bankName) }
        val resTel_Phone = SessionUtil.getInstance().getString("resTel_Phone")
        if (resTel_Phone != null) { view?.findViewById<AppCompatEditText>(R.id.phone)?.setText(resTel_Phone) }
        if (pro != null) { view?.findViewById<TextView>(R.id.province)?.text = pro }
        if (ci != null) { view?.findViewById<TextView>(R.id.city)?.text = ci }
        val zone = SessionUtil.getInstance().getString("zone")
        if (zone != null) { view?.findViewById<TextView>(R.id.area)?.text = zone }
    }

    /**
     * The !! throws if the view is gone. The area text is stored under "zone", which init and
     * submit read back.
     */
    private fun save() {
        SessionUtil.getInstance().putString("idNum", view?.findViewById<AppCompatEditText>(R.id.idNum)!!.text.toString())
        SessionUtil.getInstance().putString("bankName", view?.findViewById<AppCompatEditText>(R.id.bankName)!!.text.toString())
        SessionUtil.getInstance().putString("resTel_Phone", view?.findViewById<AppCompatEditText>(R.id.phone)!!.text.toString())
        SessionUtil.getInstance().putString("prov_sm", pro)
        SessionUtil.getInstance().putString("city_sm", ci)
        SessionUtil.getInstance().putString("zone", view?.findViewById<TextView>(R.id.area)!!.text.toString())
    }

    /**
     * Sends what the steps stored: name, ID number and the photos (userPersonRelauth, as
     * RealNameAuthActivity sends them), then the card (userBankRelauth, as RealNameBankCardActivity
     * sends it). A refusal ("01") shows its message.
     */
    private fun submit() {
        val session = SessionUtil.getInstance()
        val token = session.oAuthToken
        val usrTel = session.loginUser?.phone
        // Spaces are stripped, so "6222 0212 3456" is sent as "622202123456". The !! relies on
        // save having stored "idNum" just before.
        val cardNo = session.getString("idNum")!!.trim().replace(" ", "")
        val service = xyshService(XyshService::class.java)
        // Both onNext and onError hide this again. That covers either outcome of the chained
        // requests.
        showLoading()
        APIManager.startRequest(service.userPersonRelauth(usrTel, session.getString("usrName"), session.getString("idNo"), token,
                getPart("idhandlepic", session.getString("livingbody")),
                getPart("livingbody", session.getString("livingbody")),
                getPart("idfrontpic", session.getString("idfrontpic")),
                getPart("idbackpic", session.getString("idbackpic")))
                .flatMap {
                    // A "01" refusal from the person request is passed straight to onNext and the
                    // bank request is skipped. Otherwise the bank result replaces it.
                    if ("01" == it.resCode) Observable.just(it)
                    else service.userBankRelauth(cardNo, mBank?.bankName, usrTel, cardNo, session.getString("resTel_Phone"),
                            token, pro, ci, session.getString("zone"))
                }, object : Observer<XYSHCommonResult<Any>> {
            override fun onSubscribe(d: Disposable) {}

            override fun onNext(result: XYSHCommonResult<Any>) {
                hideLoading()
                // The code of the last result emitted decides the outcome. Anything other than
                // "01" counts as success.
                if ("01" == result.resCode) ToastUtil.error(result.resMsg) else success(0, Unit)
            }

            override fun onError(e: Throwable) {
                hideLoading()
                // Any error from either request ends here with the same generic message.
                ToastUtil.error("网络连接失败，请稍后重试")
            }

            override fun onComplete() {}
        })
    }

    /**
     * Each part gets a millisecond-timestamp file name with a .jpg suffix. The !! throws when the
     * session has no path stored for that image.
     */
    private fun getPart(name: String, filePath: String?): MultipartBody.Part =
            MultipartBody.Part.createFormData(name, System.currentTimeMillis().toString() + ".jpg",
                    RequestBody.create(MediaType.parse("image/*"), File(filePath!!)))

    private fun success(postCode: Int, data: Any) {
        ToastUtil.success("实名认证成功！")
        // The calling activity receives result code 1015 and this screen closes.
        activity?.setResult(1015)
        activity?.finish()
    }

    /**
     * pos is stored before the list is replaced, so the next tap is read at the level just
     * requested. The dialog height follows the item count.
     */
    fun getArea(postCode: Int, data: MutableList<String>?) {
        pos = postCode
        mAdapter.setNewData(data)
        dialog?.resetHeight(data?.size)
        dialog?.show()
    }

    inner class Adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val data = mutableListOf<String?>()

        override fun onCreateViewHolder(vg: ViewGroup, viewType: Int): RecyclerView.ViewHolder
                = object : RecyclerView.ViewHolder(LayoutInflater.from(vg.context).inflate(R.layout.item_p_city, vg, false)) {}

        override fun getItemCount(): Int = data.size

        override fun onBindViewHolder(h: RecyclerView.ViewHolder, position: Int) {
            val name = h.itemView.findViewById<TextView>(R.id.name)
            // The tap handler below reads data[position] when it fires, rather than holding the
            // bound text.
            name.text = data[position]
            name.setOnClickListener {
                // pos tells which level (province / city / area) the list shows
                when(pos){
                    0 -> {
                        // Picking a different province clears ci and the city and area labels, so
                        // a city from the old province cannot be kept. Re-picking the same
                        // province keeps them.
                        if (pro != data[position]) {
                            ci = null
                            view?.findViewById<TextView>(R.id.city)?.text = ""
                            view?.findViewById<TextView>(R.id.area)?.text = ""
                        }
                        pro = data[position]
                        view?.findViewById<TextView>(R.id.province)?.text = pro
                    }
                    1 -> {
                        // Updating ci is what lets the area picker build its request.
                        ci = data[position]
                        view?.findViewById<TextView>(R.id.city)?.text = ci
                    }
                    // The area is kept only as label text, which save stores as "zone".
                    2 -> view?.findViewById<TextView>(R.id.area)?.text = data[position]
                }
                // The dialog closes after any pick, whatever the level.
                dialog?.hide()
            }
        }

        /**
         * Appends to the current items instead of replacing them.
         */
        fun setData(data: MutableList<String>?) {
            if (data == null) return
            this.data.addAll(data)
            notifyDataSetChanged()
        }

        /**
         * Clearing first means each level's list replaces the previous one rather than adding to
         * it.
         */
        fun setNewData(data: MutableList<String>?) {
            this.data.clear()
            if (data == null) return
            this.data.addAll(data)
            notifyDataSetChanged()
        }
    }

    override fun layoutId(): Int = R.layout.fragment_bank_card
}
