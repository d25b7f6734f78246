/*
 * Shows the mod catalog list and a toolbar submenu of app links, each filled by its own
 * asynchronous JSON request that initView starts. The menu and the apps response can arrive in
 * either order, so the shared fields toolbarMenu and mAppsItems let whichever comes second draw
 * the submenu. Search, sort changes and collapsing the search bar rebuild the catalog URL through
 * SearchLayoutHelper and reload the list. On a real destroy the activity stops the library's
 * metrics.
 */
package mods.minecraft.funbaster.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.telveza.ads.ExternalAnalyticsManager;
import com.telveza.ads.SDKManager;
import com.telveza.ads.tracking.ModernTracker;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;
import java.util.Locale;

import mods.minecraft.funbaster.R;
import mods.minecraft.funbaster.adapters.ModCategoryAdapter;
import mods.minecraft.funbaster.helpers.FullscreenHelper;
import mods.minecraft.funbaster.helpers.SearchLayoutHelper;
import mods.minecraft.funbaster.models.LinkModel;
import mods.minecraft.funbaster.models.ModAddonCategoryModel;
import mods.minecraft.funbaster.utils.AnalyticsUtils;
import mods.minecraft.funbaster.utils.ConnectionInternetUtils;
import mods.minecraft.funbaster.utils.CrashReportHandler;
import mods.minecraft.funbaster.utils.JsonParser;
import mods.minecraft.funbaster.utils.SharedUtils;

import org.json.JSONArray;

public final class MainActivity extends BaseActivity
{
	
	private SearchLayoutHelper mSearchLayoutHelper;
	
	private Menu toolbarMenu;
	
	private List<LinkModel> mAppsItems;
	
	private String mUrlCollection = "http://www.mods-catalog.example:1628/catalog/api/mods/index";
	private String mAppsLink;
	
	private RecyclerView listData;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mod_category);
		CrashReportHandler.attach(this);
		sendConversion();
		// finish() only schedules the close, so the rest of onCreate still runs and starts its
		// requests.
		if (!ConnectionInternetUtils.internetEnabled(this))
		{
			Toast.makeText(this, this.getResources().getString(R.string.not_internet_connection), Toast.LENGTH_LONG).show();
			finish();
		}
		// Locale.getDefault() is appended in its toString form, such as en_US.
		mAppsLink = "http://www.mods-catalog.example:1628/catalog/api/app/links?package=" + getPackageName() + "&language=" + Locale.getDefault();
		SharedUtils.init(this);
		mSearchLayoutHelper = SearchLayoutHelper.getInstance(this);
		initView();
		initBanner();
		FullscreenHelper.initFullScreen(this);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		SearchLayoutHelper.destroy();
		// Skipped on rotation and other configuration changes, so metrics stop only when the
		// activity is finishing for good.
		if (!isChangingConfigurations())
		{
			ExternalAnalyticsManager.stopAllMetrics(this);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu_toolbar, menu);
		toolbarMenu = menu;
		// The apps list may have loaded before the menu was created
		if (mAppsItems != null)
		{
			drawingMenuItems(mAppsItems);
		}
		// Submitting a query reloads with the current search and sort parameters; collapsing the
		// search reloads the catalog without them.
		mSearchLayoutHelper.initSearchLayout(MainActivity.class, menu, new SearchLayoutHelper.ISearchLayoutAction()
		{
			
			@Override
			public void onQuerySubmit(String query)
			{
				String search = mSearchLayoutHelper.getSearchParam();
				String sort = mSearchLayoutHelper.getSortParam();
				
				String link = mSearchLayoutHelper.generateQuery(true, mUrlCollection, search, sort);
				
				loadData(link);
			}
			
			@Override
			public void onSearchLayoutExpand()
			{
			
			}
			
			@Override
			public void onSearchLayoutCollapse()
			{
				String link = mSearchLayoutHelper.generateQuery(true, mUrlCollection);
				loadData(link);
				
			}
			
			@Override
			public void onQueryChange(String newText)
			{
			
			}
		});
		
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		final boolean result;
		switch (item.getItemId())
		{
			case android.R.id.home:
				onBackPressed();
				result = true;
				break;
			
			default:
			{
				// Item ids of the app submenu are indexes into mAppsItems
				if (mAppsItems != null && item.getItemId() >= 0 && item.getItemId() < mAppsItems.size())
				{
					Intent target = new Intent(Intent.ACTION_VIEW, Uri.parse(mAppsItems.get(item.getItemId()).getHrefLink()));
					startActivity(target);
					result = true;
				}
				else
				{
					// The submenu itself has id -1, so it falls outside the index range and
					// reaches the default handling.
					result = super.onOptionsItemSelected(item);
				}
			}
			
		}
		
		return result;
	}
	
	// Reports a conversion on every third launch.
	protected void sendConversion()
	{
		int index = SDKManager.getCountRunning(this);
		// For example, counts 3, 6 and 9 send the event, while 4 and 5 do not.
		if (index % 3 == 0)
		{
			ModernTracker.getInstance(getApplicationContext()).sendEvent(ModernTracker.TrackEvent.CONVERSION, AnalyticsUtils.getAnalyticParam(this));
		}
	}
	
	private void loadData(String link)
	{
		// Each call starts a new request, and each response replaces the adapter, so the response
		// that arrives last is what the list shows.
		AQuery aQuery = new AQuery(this);
		aQuery.ajax(link, JSONArray.class, new AjaxCallback<JSONArray>()
		{
			@Override
			public void callback(String url, JSONArray object, AjaxStatus status)
			{
				List<ModAddonCategoryModel> items = JsonParser.parserJsonModAddon(object);
				drawingDataList(items);
			}
		});
	}
	
	private void loadAppsData()
	{
		AQuery aQuery = new AQuery(this);
		aQuery.ajax(mAppsLink, JSONArray.class, new AjaxCallback<JSONArray>()
		{
			@Override
			public void callback(String url, JSONArray object, AjaxStatus status)
			{
				// The list is stored before drawing, so onCreateOptionsMenu can draw the submenu
				// if the menu does not exist yet.
				mAppsItems = JsonParser.parseLinkModel(object);
				drawingMenuItems(mAppsItems);
			}
		});
	}
	
	private void drawingDataList(List<ModAddonCategoryModel> modAddonList)
	{
		// A null or empty list shows a toast and leaves the current adapter in place.
		if (modAddonList != null && modAddonList.size() > 0)
		{
			listData.setLayoutManager(new LinearLayoutManager(this));
			listData.setAdapter(new ModCategoryAdapter(this, modAddonList));
		}
		else
		{
			Toast.makeText(this, getString(R.string.not_search_items), Toast.LENGTH_SHORT).show();
		}
	}
	
	private Target[] target;
	
	private void drawingMenuItems(List<LinkModel> list)
	{
		
		if (list != null && list.size() > 0)
		{
			// Without a menu nothing is drawn here; onCreateOptionsMenu draws it later from
			// mAppsItems.
			if (toolbarMenu != null)
			{
				// Id -1 keeps the submenu out of the 0 to size-1 range that onOptionsItemSelected
				// maps to app links.
				final SubMenu sub = toolbarMenu.addSubMenu(0, -1, 2, "Minecraft");
				sub.getItem().setIcon(R.drawable.ic_minecraft);
				sub.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
				
				// Targets are kept in a field so Picasso's weak references are not collected
				target = new Target[list.size()];
				
				for (int i = 0; i < list.size(); i++)
				{
					
					// The loop index becomes the item id, which ties each menu item to its
					// position in mAppsItems.
					final MenuItem appItem = sub.add(0, i, 0, list.get(i).getTitle());
					
					target[i] = new Target()
					{
						@Override
						public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from)
						{
							Drawable drawable = new BitmapDrawable(getResources(), bitmap);
							appItem.setIcon(drawable);
						}
						
						@Override
						public void onBitmapFailed(Drawable errorDrawable)
						{
						
						}
						
						@Override
						public void onPrepareLoad(Drawable placeHolderDrawable)
						{
						
						}
					};
					
					// RGB_565 stores two bytes per pixel instead of four, halving icon memory;
					// each bitmap becomes the icon of its own menu item.
					Picasso.with(this).load(list.get(i).getIconLink()).config(Bitmap.Config.RGB_565).into(target[i]);
				}
			}
		}
		
	}
	
	private void initView()
	{
		
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		
		// Changing the sort reloads the list with the current search text and sort.
		mSearchLayoutHelper.initSortLayout(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				String search = mSearchLayoutHelper.getSearchParam();
				String sort = mSearchLayoutHelper.getSortParam();
				
				String link = mSearchLayoutHelper.generateQuery(true, mUrlCollection, search, sort);
				
				loadData(link);
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			
			}
		});
		
		listData = findViewById(R.id.list_data);
		// The first load uses neither search nor sort, and the apps list is requested alongside
		// it.
		String link = mSearchLayoutHelper.generateQuery(true, mUrlCollection);
		loadData(link);
		loadAppsData();
		
	}
	
}
