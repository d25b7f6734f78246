/*
 * Shows one mod's details in tabbed pages. onCreate reads the detail JSON URL, name, size and
 * image URL from the intent extras, and initView then shows a progress bar and requests the JSON.
 * drawingData swaps the progress bar for the pager and builds the tabs from the parsed model. When
 * parsing gives no model, it shows a toast and goes back.
 */
package mods.minecraft.funbaster.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import mods.minecraft.funbaster.R;
import mods.minecraft.funbaster.adapters.ModDetailPagerAdapter;
import mods.minecraft.funbaster.models.ModAddonDetailModel;
import mods.minecraft.funbaster.utils.CrashReportHandler;
import mods.minecraft.funbaster.utils.JsonParser;

import org.json.JSONObject;

public final class ModDetailActivity extends BaseActivity
{
	
	private String mJsonUrl;
	private String mName;
	private String mSize;
	private String mImageUrl;
	
	private ViewPager viewPager;
	
	private TabLayout tabLayout;
	
	private ProgressBar loadDataView;
	private LinearLayout viewPagerLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mod_detail);
		CrashReportHandler.attach(this);
		Bundle data = getIntent().getExtras();
		if (data != null)
		{
			// The keys come from the Constants interface that BaseActivity implements.
			mJsonUrl = data.getString(TAG_TMP_JSON);
			mName = data.getString(TAG_NAME);
			mSize = data.getString(TAG_SIZE);
			mImageUrl = data.getString(TAG_URL_IMAGE);
		}
		else
		{
			// Going back does not return from onCreate, so initView and initBanner still run with
			// these fields left null.
			onBackPressed();
		}
		
		initView();
		initBanner();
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
				result = super.onOptionsItemSelected(item);
		}
		
		return result;
	}
	
	private void loadData()
	{
		AQuery aQuery = new AQuery(this);
		aQuery.ajax(mJsonUrl, JSONObject.class, new AjaxCallback<JSONObject>()
		{
			@Override
			public void callback(String url, JSONObject object, AjaxStatus status)
			{
				ModAddonDetailModel detailsItem = JsonParser.parserJsonModAddonDetail(object);
				drawingData(detailsItem);
			}
		});
	}
	
	private void drawingData(ModAddonDetailModel modAddonDetailModel)
	{
		if (modAddonDetailModel != null)
		{
			// The size passed in the intent replaces whatever size the parsed model holds.
			modAddonDetailModel.setSize(mSize);
			
			loadDataView.setVisibility(View.GONE);
			viewPagerLayout.setVisibility(View.VISIBLE);
			viewPager.setAdapter(new ModDetailPagerAdapter(this, getSupportFragmentManager(), modAddonDetailModel, mName, mImageUrl));
			// Keeps two pages on each side alive, or three when the model has recipe HTML.
			viewPager.setOffscreenPageLimit(TextUtils.isEmpty(modAddonDetailModel.getHtmlRecipe()) ? 2 : 3);
			tabLayout.setupWithViewPager(viewPager);
		}
		else
		{
			Toast.makeText(this, getString(R.string.toast_message_not_data), Toast.LENGTH_LONG).show();
			// Leaves the screen when the response could not be turned into a model.
			onBackPressed();
		}
		
	}
	
 private void initView() {
        setTitle(mName);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.sliding_tabs);
        loadDataView = findViewById(R.id.loading_data);

        // The progress bar shows and the pager stays hidden until drawingData swaps them. These
        // views must be found before loadData, because its callback uses them.
        loadDataView.setVisibility(View.VISIBLE);
        viewPagerLayout = findViewById(R.id.view_pager_layout);
        viewPagerLayout.setVisibility(View.GONE);
        loadData();
    }
	
}
