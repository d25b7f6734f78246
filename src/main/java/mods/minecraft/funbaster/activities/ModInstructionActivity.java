/*
 * Shows the static instruction screen under a toolbar whose up arrow behaves like the back button,
 * then sets up the banner through the inherited initBanner.
 */
package mods.minecraft.funbaster.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import mods.minecraft.funbaster.R;

public final class ModInstructionActivity extends BaseActivity
{
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mod_instruction);
		
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// The action bar can be null, so the up arrow is only enabled once setSupportActionBar has
		// installed the toolbar.
		if (getSupportActionBar() != null)
		{
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		
		initBanner();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The up arrow arrives as android.R.id.home; treating it as back closes this screen, as
		// the instruction test checks.
		if (item.getItemId() == android.R.id.home)
		{
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
