/*
 * Drives a toolbar search item and an optional sort spinner, turning their state into query
 * fragments such as "search=..." and "sort=...". Callers read these through getSearchParam and
 * getSortParam and join them with generateQuery. It is a process-wide singleton tied to the first
 * activity given to getInstance until destroy clears it. initSearchLayout and initSortLayout may
 * run in either order; the initSearch and initSort flags keep the expand, collapse and submit
 * handlers from touching parts not yet set up. Collapsing the search item resets both the search
 * text and the sort choice.
 */
package mods.minecraft.funbaster.helpers;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import mods.minecraft.funbaster.R;
import mods.minecraft.funbaster.activities.BaseActivity;

public class SearchLayoutHelper {

    private static SearchLayoutHelper instance = null;

    private BaseActivity mActivity;

    private LinearLayout sortLayout;
    private Spinner sortValueView;

    /**
     * These hold the last encoded parameters. An empty string means the parameter is left out when
     * generateQuery builds the URL.
     */
    private String mLastSearch, mLastSort;

    /**
     * True while the search item is collapsed. Sort changes made in this state still update
     * mLastSort but are not forwarded to the caller's listener.
     */
    public boolean isClosed;

    private boolean initSearch = false;
    private boolean initSort = false;

    public interface ISearchLayoutAction {
        void onQueryChange(String newText);
        void onQuerySubmit(String query);
        void onSearchLayoutExpand();
        void onSearchLayoutCollapse();
    }

    private SearchLayoutHelper(BaseActivity activity) {
        mActivity = activity;
        isClosed = true;
        mLastSearch = "";
        mLastSort = "";
    }

    /**
     * Later calls return the existing instance and ignore their activity argument until destroy()
     * is called.
     */
    public static SearchLayoutHelper getInstance(BaseActivity activity) {
        if (instance == null) {
            instance = new SearchLayoutHelper(activity);
        }
        return instance;
    }

    public static void destroy() {
        instance = null;
    }

    /* =========================================================
     * Public methods
     * ========================================================= */

    public void initSearchLayout(final Class<?> cls, Menu menu, final ISearchLayoutAction listener) {

        MenuItem searchItem = menu.findItem(R.id.action_search);

        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            public boolean onMenuItemActionExpand(MenuItem item) {
                isClosed = false;
                if(initSort) {
                    sortLayout.setVisibility(View.VISIBLE);
                }
                listener.onSearchLayoutExpand();
                return true;
            }

            public boolean onMenuItemActionCollapse(MenuItem item) {
                // isClosed is set first, so the selection change caused by setSelection(0) below
                // is not forwarded to the sort listener.
                isClosed = true;
                if(initSearch) {
                    mLastSearch = "";
                }
                if(initSort) {
                    sortLayout.setVisibility(View.GONE);
                    // Position 0 is the "none" entry, for which getSortQuery returns "", so no
                    // sort parameter is kept after collapsing.
                    sortValueView.setSelection(0);
                    mLastSort = getSortQuery((int) sortValueView.getSelectedItemId());
                }
                listener.onSearchLayoutCollapse();
                return true;
            }
        });

        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextSubmit(String searchText) {
                if(initSearch) {
                    // Submitting saves both parameters together, so values read afterwards match
                    // the query just submitted.
                    mLastSearch = getSearchQuery(searchText);
                }
                if(initSort) {
                    mLastSort = getSortQuery((int) sortValueView.getSelectedItemId());
                }
                listener.onQuerySubmit(searchText);
                return true;
            }

            public boolean onQueryTextChange(String newText) {
                listener.onQueryChange(newText);
                return true;
            }
        });

        SearchManager searchManager = (SearchManager) mActivity.getSystemService(Context.SEARCH_SERVICE);
        ComponentName componentName = new ComponentName(mActivity, cls);
        // Links the view to the searchable configuration of cls, so the system delivers searches
        // to that activity.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName));

        initSearch = true;
    }

    public void initSortLayout(final AdapterView.OnItemSelectedListener listener) {

        sortLayout = mActivity.findViewById(R.id.sort_layout);
        sortValueView = mActivity.findViewById(R.id.sort_value);

        CharSequence[] items = {
                mActivity.getString(R.string.sort_type_none),
                mActivity.getString(R.string.sort_type_name),
                mActivity.getString(R.string.sort_type_newest)
        };

        // ArrayAdapter uses the position as the item id, so ids 0, 1 and 2 line up with none, name
        // and newest in getSortQuery.
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(mActivity, R.layout.item_simple_spinner, items);
        adapter.setDropDownViewResource(R.layout.item_simple_dropdown_spinner);
        sortValueView.setAdapter(adapter);
        sortValueView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mLastSort = getSortQuery((int) id);
                if (!isClosed) {
                    listener.onItemSelected(parent, view, position, id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (!isClosed) {
                    listener.onNothingSelected(parent);
                }
            }
        });

        initSort = true;
    }

    public String generateQuery(boolean withoutParams, String url, String... params){
        // When withoutParams is true, the first non-empty parameter is prefixed with "?" and the
        // rest with "&"; when false, every one gets "&". For example, (true, "list", "search=a",
        // "", "sort=title") gives "list?search=a&sort=title", and false gives
        // "list&search=a&sort=title". Each param must be non-null, since equals is called on it.
        boolean firstParam = withoutParams;

        if (params.length > 0) {
            for (int i=0 ; i<params.length ; i++) {
                if (!params[i].equals("")) {
                    if (firstParam) {
                        url = url + "?";
                        firstParam = false;
                    } else {
                        url = url + "&";
                    }
                    url = url + params[i];
                }
            }
        }
        return url;
    }

    public String getSearchParam() {
        return mLastSearch;
    }

    public String getSortParam() {
        return mLastSort;
    }

    /* =========================================================
     * Private methods
     * ========================================================= */

    private String getSearchQuery(String searchText) {
        // Uri.encode percent-encodes the text, so "red stone" becomes "search=red%20stone".
        return "search=" + Uri.encode(searchText);
    }

    private String getSortQuery(int id) {
        String query = "";

        // Any id other than 1 or 2 leaves the query empty.
        switch (id) {
            case 0:
                query = "";
                break;
            case 1:
                query = "sort=title";
                break;
            case 2:
                query = "sort=created";
                break;
        }

        return query;
    }
}
