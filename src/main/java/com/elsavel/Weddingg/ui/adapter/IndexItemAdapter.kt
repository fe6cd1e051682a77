/*
 * Builds the home page feed as a RecyclerView adapter in which each row is one SysAdvMoudle, and
 * its tadmId, parsed as an integer, serves directly as the view type. onCreateViewHolder maps each
 * known type to a layout and holder class, and any unknown type gets an empty default row.
 * onBindViewHolder then fills the holder from the module's sysAdvEventList or excList, or from the
 * shop and goods lists passed to the constructor. Taps record a browse through
 * HttpUtil.insertBrowse, then navigate through GetIntentUtil.skipRule, start an activity, send a
 * local broadcast or call the registered OnItemClickListener. setCategory must supply the
 * FragmentManager before the category pager row it appends is bound.
 */
package com.elsavel.Weddingg.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.ComboCategory
import com.elsavel.Weddingg.bean.combo.ShopHomeCombo
import com.elsavel.Weddingg.bean.home.SelectedShop
import com.elsavel.Weddingg.bean.home.SysAdvEvent
import com.elsavel.Weddingg.bean.home.SysAdvMoudle
import com.elsavel.Weddingg.bean.home.SysAdvertisement
import com.elsavel.Weddingg.common.image.ImageLoadEngine
import com.elsavel.Weddingg.enumUtil.IndexTypeEnum
import com.elsavel.Weddingg.ui.activity.index.CouponListActivity
import com.elsavel.Weddingg.ui.activity.index.NewPersonActivity
import com.elsavel.Weddingg.ui.activity.tool.ToolImageActivity
import com.elsavel.Weddingg.ui.adapter.banner.ImageGoodAdapter
import com.elsavel.Weddingg.ui.adapter.banner.ImageSysMediaAdapter
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.ui.utils.HttpUtil
import com.elsavel.Weddingg.ui.utils.SimpleDraweeUtil
import com.elsavel.Weddingg.ui.widget.AutoPollRecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.tabs.TabLayout
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

/**
 * moduleList is held by reference, so clearAll and setCategory change the caller's list as well;
 * sysAdvEvent feeds the second selected-shop strip and sellerGoodsList feeds the new-person goods
 * banner.
 */
class IndexItemAdapter(
    private val moduleList: ArrayList<SysAdvMoudle>,
    private val sysAdvEvent:List<SelectedShop>,
    private val sellerGoodsList: List<ShopHomeCombo>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	
	/**
	 * Set only by setCategory and read with !! when the category pager row binds.
	 */
	private var fm:FragmentManager? = null
	private var categoryList = ArrayList<ComboCategory>()
	/**
	 * Each row is inflated with attachToRoot false so that RecyclerView attaches it itself; for
	 * example, tadmId "8" gets the small banner layout but the same BannerViewHolder as type 4.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		when (viewType) {
			//大banner
			4 -> {
				val ret = LayoutInflater.from(parent.context).inflate(R.layout.index_big_banner, parent, false)
				return BannerViewHolder(ret)
			}
			//小banner
			8 -> {
				val ret = LayoutInflater.from(parent.context).inflate(R.layout.index_small_banner, parent, false)
				return BannerViewHolder(ret)
			}
			//图标
			6 -> {
				val ret = LayoutInflater.from(parent.context).inflate(R.layout.index_icon_view, parent, false)
				return IconViewHolder(ret)
			}
			// Shares IconViewHolder with type 6, so both layouts must define recyclerViewBox,
			// indicator and indicatorLine.
			51 -> {
				val ret = LayoutInflater.from(parent.context).inflate(R.layout.index_new_icon_view, parent, false)
				return IconViewHolder(ret)
			}
			//自定义栏目
			9 -> {
				val ret = LayoutInflater.from(parent.context).inflate(R.layout.index_grid_view, parent, false)
				return GridViewHolder(ret)
			}
			//自定义广告位
			48 -> {
				val ret = LayoutInflater.from(parent.context).inflate(R.layout.index_grid_adv_view, parent, false)
				return GridAdvViewHolder(ret)
			}
			//标题广告栏
			7 -> {
				val ret = LayoutInflater.from(parent.context).inflate(R.layout.new_index_title_view, parent, false)
				return TitleViewHolder(ret)
			}
			//精选商家
			13 -> {
				val ret = LayoutInflater.from(parent.context)
					.inflate(R.layout.index_selected_shop_view, parent, false)
				return SelectedShopViewHolder(ret)
			}
			//新人礼
			45 -> {
				val ret = LayoutInflater.from(parent.context).inflate(R.layout.index_new_person, parent, false)
				// A height of 0 keeps this row collapsed in the list, although it is still bound
				// and its banner is still configured.
				ret.layoutParams.height = 0
				return NewPersonViewHolder(ret)
			}
			//新广告栏
			50 -> {
				val ret = LayoutInflater.from(parent.context).inflate(R.layout.new_home_index_combo, parent, false)
				return NewAdvViewHolder(ret)
			}
			// Type 100 is the row that setCategory appends.
			100 -> {
				val ret = LayoutInflater.from(parent.context).inflate(R.layout.new_home_category_viewpager, parent, false)
				return CategoryViewPagerViewHolder(ret)
			}
			else -> {
				// Any other id gets an empty holder that onBindViewHolder leaves untouched.
				val ret = LayoutInflater.from(parent.context).inflate(R.layout.index_default_view, parent, false)
				return DefaultViewHolder(ret)
			}
		}
	}
	
	/**
	 * toInt throws NumberFormatException when tadmId is not numeric, so each module id must be a
	 * decimal integer string.
	 */
	override fun getItemViewType(position: Int): Int {
		val item = moduleList[position]
		return item.tadmId.toInt()
	}
	
	override fun getItemCount(): Int {
		return moduleList.size
	}
	
	/**
	 * Dispatch goes by holder class rather than viewType, so types that share a holder (4 and 8, 6
	 * and 51) bind the same way; listeners are set again on every bind, so a recycled holder drops
	 * the handlers of its previous row.
	 */
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val context = holder.itemView.context
		val item = moduleList[position]
		val moduleId = item.tadmId
		val eventList = item.sysAdvertisement.sysAdvEventList
		val excList = item.sysAdvertisement.excList
		// The LifecycleOwner casts in this method need the item view's context to be a
		// LifecycleOwner such as a ComponentActivity; otherwise they throw ClassCastException.
		if (holder is BannerViewHolder) {
			holder.banner.setAdapter(ImageSysMediaAdapter(eventList))
			holder.banner.setIndicator(CircleIndicator(context))
			holder.banner.setBannerRound(20f)
			// 添加生命周期观察者
			holder.banner.addBannerLifecycleObserver(context as LifecycleOwner)
			// 监听器
			holder.banner.setOnBannerListener { data, position ->
				// data就是数据列表里对应position位置的数据
				eventList[position].apply {
					// Inside the listener, position is the banner page index and shadows the
					// adapter position; moduleId "4" picks the big-banner browse code, and any
					// other id, in practice 8, picks the small-banner code.
					if (moduleId == "4") {
						//大banner
						HttpUtil.insertBrowse(IndexTypeEnum.Type2.code)
					} else {
						//小banner
						HttpUtil.insertBrowse(IndexTypeEnum.Type4.code)
					}
					GetIntentUtil.skipRule(
						eventClickId,
						context, eventSellerId, ""
					)
				}
			}
		} else if (holder is IconViewHolder) {
			// 所有分类图标
			holder.recyclerViewBox.layoutManager =
				GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false)
			// The grid is five columns wide, so ten events fill two rows.
			holder.recyclerViewBox.adapter = AllCategoryAdapter(eventList)
		} else if (holder is GridViewHolder) {
			holder.recyclerViewBox.layoutManager =
				GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false)
			holder.recyclerViewBox.adapter = IndexGridRcAdapter(eventList)
		} else if (holder is TitleViewHolder) {
			// Needs at least one event, since an empty list throws IndexOutOfBoundsException; only
			// the first event is shown and used for the click.
			val eventItem = eventList[0]
			val img = eventItem.url
			ImageLoadEngine.loadImage(img, holder.image)
			holder.image.setOnClickListener {
				GetIntentUtil.skipRule(
					eventItem.eventClickId,
					context, eventItem.eventSellerId, ""
				)
			}
		}
		//精选商家
		else if (holder is SelectedShopViewHolder) {
			holder.recyclerViewBox.layoutManager =
				GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false)
			// Each event becomes a SelectedShop with an empty third field so that
			// MainSelectedShopAdapter can render both strips; the first strip uses mode "0" with
			// the module's events, the second mode "1" with the constructor's list.
			val selectedShopList = ArrayList<SelectedShop>()
			eventList.forEach { item: SysAdvEvent ->
				selectedShopList.add(
					SelectedShop(
						item.eventClickId,
						item.eventSellerId,
						"",
						item.url
					)
				)
			}
			holder.recyclerViewBox.adapter = MainSelectedShopAdapter(selectedShopList,"0")
			
			holder.recyclerViewBox1.layoutManager =
				GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false)
			holder.recyclerViewBox1.adapter = MainSelectedShopAdapter(sysAdvEvent,"1")
		}
		//新人礼
		else if (holder is NewPersonViewHolder) {
			// The banner shows sellerGoodsList rather than this module's events, so every
			// new-person row displays the same goods.
			holder.goodBanner.setAdapter(ImageGoodAdapter(sellerGoodsList))
			holder.goodBanner.setIndicator(CircleIndicator(context))
			holder.goodBanner.setBannerGalleryEffect(2, 2)
			// 添加生命周期观察者
			holder.goodBanner.addBannerLifecycleObserver(context as LifecycleOwner)
			
			// A tap on the row opens NewPersonActivity without any extras.
			holder.itemView.setOnClickListener {
				context.startActivity(Intent(context, NewPersonActivity::class.java))
			}
		}
		//专题区
		else if (holder is GridAdvViewHolder) {
			holder.topicRecycler.layoutManager = LinearLayoutManager(context)
			val eventItemList = ArrayList<SysAdvEvent>()
			// Everything in this block runs only when excList is non-null and non-empty; otherwise
			// the topic list and banner keep whatever an earlier bind set on this holder.
			excList?.apply {
				if (!isEmpty()) {
					eventItemList.addAll(excList)
					// excList is copied into a new list for the auto-scrolling topic list, while
					// the side banner below uses eventList.
					holder.topicRecycler.adapter = HomeTopicRcAdapter(eventItemList)
					holder.topicRecycler.start()
					
					holder.topicTitle.setOnClickListener {
						// Goes only to receivers inside this app that are registered for
						// "changeIndex", and they read the int extra 2.
						val intent = Intent("changeIndex")
						intent.putExtra("index", 2)
						HttpUtil.insertBrowse(IndexTypeEnum.Type10.code)
						LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
					}
					//左右广告区
					holder.banner.setStartPosition(0)
					holder.banner.setBannerRound(15f)
					holder.banner.setAdapter(ImageSysMediaAdapter(eventList))
					holder.banner.setIndicator(CircleIndicator(context))
					holder.banner.isAutoLoop(true)
					// With auto-loop on, the page changes every 3000 ms.
					holder.banner.setLoopTime(3000)
					// 添加生命周期观察者
					holder.banner.addBannerLifecycleObserver(context as LifecycleOwner)
					// 监听器
					holder.banner.setOnBannerListener { data, position ->
						// data就是数据列表里对应position位置的数据
						eventList[position].apply {
							GetIntentUtil.skipRule(
								eventClickId,
								context, eventSellerId, ""
							)
							// Here the browse is recorded after navigation, whereas the top
							// banners record it before.
							HttpUtil.insertBrowse(IndexTypeEnum.Type9.code)
						}
					}
				}
			}
		}
		//新广告区
		else if (holder is NewAdvViewHolder) {
			// Needs at least five events, because fewer throw IndexOutOfBoundsException at the
			// first missing index; for example, four events fail at eventList[4]. Each image is a
			// 300 by 300 thumbnail, and every tap in this row logs the same Type6 code.
			val event1 = eventList[0]
			SimpleDraweeUtil.showThumb(holder.topImg1, event1.url, 300, 300)
			holder.topImg1.setOnClickListener {
				HttpUtil.insertBrowse(IndexTypeEnum.Type6.code)
				GetIntentUtil.skipRule(event1.eventClickId,
				                       context, event1.eventSellerId, "")
			}
			val event2 = eventList[1]
			SimpleDraweeUtil.showThumb(holder.topImg2, event2.url, 300, 300)
			holder.topImg2.setOnClickListener {
				HttpUtil.insertBrowse(IndexTypeEnum.Type6.code)
				GetIntentUtil.skipRule(event2.eventClickId,
				                       context, event2.eventSellerId, "")
			}
			val event3 = eventList[2]
			SimpleDraweeUtil.showThumb(holder.topImg3, event3.url, 300, 300)
			holder.topImg3.setOnClickListener {
				HttpUtil.insertBrowse(IndexTypeEnum.Type6.code)
				GetIntentUtil.skipRule(event3.eventClickId,
				                       context, event3.eventSellerId, "")
			}
			val event4 = eventList[3]
			SimpleDraweeUtil.showThumb(holder.topImg4, event4.url, 300, 300)
			holder.topImg4.setOnClickListener {
				HttpUtil.insertBrowse(IndexTypeEnum.Type6.code)
				GetIntentUtil.skipRule(event4.eventClickId,
				                       context, event4.eventSellerId, "")
			}
			val event5 = eventList[4]
			SimpleDraweeUtil.showThumb(holder.topImg5, event5.url, 300, 300)
			holder.topImg5.setOnClickListener {
				HttpUtil.insertBrowse(IndexTypeEnum.Type6.code)
				GetIntentUtil.skipRule(event5.eventClickId,
				                       context, event5.eventSellerId, "")
			}
			// The browse is logged even when no listener is set; the click is forwarded only if
			// setOnItemClickListener was called.
			holder.btnIcon1.setOnClickListener {
				HttpUtil.insertBrowse(IndexTypeEnum.Type6.code)
				mOnItemClickListener?.let { listener ->
					listener.onItemClick()
				}
			}
			holder.btnIcon2.setOnClickListener {
				HttpUtil.insertBrowse(IndexTypeEnum.Type6.code)
				context.startActivity(Intent(context, CouponListActivity::class.java))
			}
			holder.btnIcon3.setOnClickListener {
				HttpUtil.insertBrowse(IndexTypeEnum.Type6.code)
				context.startActivity(Intent(context, ToolImageActivity::class.java))
			}
		}
		//新分类
		else if (holder is CategoryViewPagerViewHolder){
			// Each bind builds a new pager adapter over the list given to setCategory, and
			// setupWithViewPager then rebuilds the tabs from that adapter's page titles.
			holder.viewPager.adapter = IndexCategoryViewpagerAdapter(fm!!,categoryList)
			holder.comboCategoryTab.setupWithViewPager(holder.viewPager)
		}
		
	}
	/**
	 * 清除数据
	 */
	fun clearAll(){
		// Also empties the caller's list, because moduleList is the same ArrayList object that was
		// passed to the constructor.
		moduleList.clear()
		notifyDataSetChanged()
	}
	/**
	 * 设置分类
	 */
	fun setCategory(itemList:ArrayList<ComboCategory>, itemFm:FragmentManager){
		this.categoryList = itemList
		this.fm = itemFm
		// Appends a module with empty event lists and id "100", which getItemViewType routes to
		// the category pager; each call adds another such row, and all of them bind with the
		// latest categoryList and fm.
		moduleList.add(
			SysAdvMoudle(
				SysAdvertisement(
					ArrayList(),
					ArrayList()
				),"100"
			)
		)
		// Inserts only the appended last row. For example, 6 modules before the add means index 6.
		notifyItemInserted(moduleList.size -1)
	}
	
	/**
	 * Holder for types 4 and 8, whose banner pages are SysAdvEvent items.
	 */
	inner class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		val banner: Banner<SysAdvEvent, ImageSysMediaAdapter> = view.findViewById(R.id.banner)
	}
	
	inner class CategoryViewPagerViewHolder(view: View):RecyclerView.ViewHolder(view){
		val comboCategoryTab: TabLayout = view.findViewById(R.id.comboCategoryTab)
		val viewPager: ViewPager = view.findViewById(R.id.viewPager)
	}
	
	/**
	 * Holder for types 6 and 51.
	 */
	inner class IconViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		val recyclerViewBox: RecyclerView = view.findViewById(R.id.recyclerViewBox)
		val indicator: RelativeLayout = view.findViewById(R.id.indicator)
		val indicatorLine: View = view.findViewById(R.id.indicatorLine)
	}
	
	inner class GridViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		val recyclerViewBox: RecyclerView = view.findViewById(R.id.recyclerViewBox)
	}
	
	inner class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		val image: ImageView = view.findViewById(R.id.image)
	}
	
	inner class SelectedShopViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		val recyclerViewBox: RecyclerView = view.findViewById(R.id.recyclerViewBox)
		val recyclerViewBox1: RecyclerView = view.findViewById(R.id.recyclerViewBox1)
	}
	
	/**
	 * Holds no views and is used for ids the adapter does not recognise.
	 */
	inner class DefaultViewHolder(view: View) : RecyclerView.ViewHolder(view) {
	
	}
	
	inner class NewPersonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		val goodBanner: Banner<ShopHomeCombo, ImageGoodAdapter> = view.findViewById(R.id.goodBanner)
	}
	
	inner class GridAdvViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		val banner: Banner<SysAdvEvent, ImageSysMediaAdapter> = view.findViewById(R.id.banner)
		val topicTitle: LinearLayout = view.findViewById(R.id.topicTitle)
		val topicRecycler: AutoPollRecyclerView = view.findViewById(R.id.topicRecycler)
	}
	/**
	 * Holds the five image slots and three buttons of type 50; if any of the eight ids is missing,
	 * assigning the null result to a non-null property throws NullPointerException.
	 */
	inner class NewAdvViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		val topImg1: SimpleDraweeView = view.findViewById(R.id.top_img_1)
		val topImg2: SimpleDraweeView = view.findViewById(R.id.top_img_2)
		val topImg3: SimpleDraweeView = view.findViewById(R.id.top_img_3)
		val topImg4: SimpleDraweeView = view.findViewById(R.id.top_img_4)
		val topImg5: SimpleDraweeView = view.findViewById(R.id.top_img_5)
		val btnIcon1: LinearLayout = view.findViewById(R.id.btnIcon1)
		val btnIcon2: LinearLayout = view.findViewById(R.id.btnIcon2)
		val btnIcon3: LinearLayout = view.findViewById(R.id.btnIcon3)
	}
	
	/**
	 * A single listener slot, so setting a new listener replaces the previous one.
	 */
	private var mOnItemClickListener: OnItemClickListener? = null
	
	fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
		mOnItemClickListener = onItemClickListener
	}
	
	/**
	 * 点击回调
	 */
	interface OnItemClickListener {
		/**
		 * Called with no arguments when btnIcon1 is tapped.
		 */
		fun onItemClick()
	}
}
