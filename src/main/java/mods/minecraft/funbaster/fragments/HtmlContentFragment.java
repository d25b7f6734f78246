/*
 * A fragment that renders one HTML string in a WebView. newInstance stores the HTML in the
 * arguments bundle, and onCreateView reads it back after inflating the layout.
 */
package mods.minecraft.funbaster.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import mods.minecraft.funbaster.R;

public final class HtmlContentFragment extends BaseFragment {

    /**
     * The HTML goes into the arguments bundle, so it is still there when the system recreates the
     * fragment.
     */
    public static HtmlContentFragment newInstance(String html) {
        Bundle bundle = new Bundle();
        // The HTML text itself is stored under TAG_HTML_URL, and onCreateView reads it back with
        // the same key.
        bundle.putString(TAG_HTML_URL, html);

        HtmlContentFragment fragment = new HtmlContentFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is assigned to a field inherited from BaseFragment rather than to a local
        // variable.
        view = inflater.inflate(R.layout.fragment_html_content, container, false);
        WebView webView = view.findViewById(R.id.web_view);
        // Needs the bundle set by newInstance; the base URL is null, and the detail test reads
        // this exact string back from the WebView.
        webView.loadDataWithBaseURL(null, getArguments().getString(TAG_HTML_URL), "text/html", "UTF-8", null);

        return view;
    }
}
