/*
 * Displays one match's web page inside the fragment. onCreate reads the page address from the
 * "adreca" argument. onCreateView loads that address into a WebView that stays hidden behind a
 * progress bar. When the page finishes, the WebViewClient runs script URLs that hide the header,
 * sidebar, footer and site info and resize two blocks, then swaps the bar for the page. Link taps
 * are swallowed, so the view stays on that first page.
 */
package welverel.ventapp.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import welverel.ventapp.R;

/**
 * Shows the match page at the "adreca" argument in a WebView, trimmed by injected scripts, as
 * DadesNoticia and DadesJugador show theirs.
 * Activities that contain this fragment must implement the
 * {@link DadesPartit.OnFragmentInteractionListener} interface.
 */
public class DadesPartit extends Fragment {

    private ProgressBar loading;
    private String adrecaDades;
    private OnFragmentInteractionListener mListener;

    public DadesPartit() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments bundle the address stays null, and that null is what onCreateView
        // later passes to loadUrl.
        if (getArguments() != null)
            adrecaDades = getArguments().getString("adreca");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dades_partit, container, false);

        WebView webViewDadesPartit = v.findViewById(R.id.webViewDadesPartit);
        loading = v.findViewById(R.id.progressBarDadesPartit);

        // Hidden until onPageFinished has trimmed the page.
        loading.setVisibility(View.VISIBLE);
        webViewDadesPartit.setVisibility(View.GONE);

        // The javascript: URLs run in onPageFinished only with scripts enabled; without this the
        // page would appear untrimmed.
        webViewDadesPartit.getSettings().setJavaScriptEnabled(true);
        webViewDadesPartit.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Each change runs as its own javascript: URL, so a missing element stops only its
                // own script and the later ones still run.
                view.loadUrl("javascript:(function() { document.getElementsByTagName('header')[0].style.display=\"none\"; })()");
                view.loadUrl("javascript:(function() { document.getElementById('secondary').style.display=\"none\"; })()");
                view.loadUrl("javascript:(function() { document.getElementsByTagName('footer')[0].style.display=\"none\"; })()");
                view.loadUrl("javascript:(function() { document.getElementsByClassName('site-info')[0].style.display=\"none\"; })()");
                view.loadUrl("javascript:(function() { document.getElementsByClassName('sp-template sp-template-event-performance sp-template-event-performance-icons')[0].style.width=\"100%\"; })()");
                view.loadUrl("javascript:(function() { document.getElementsByClassName('sp-event-logos sp-event-logos-2')[0].style.fontSize=\"20px\"; })()");
                // The page is revealed only here, so the user never sees it before the trimming
                // scripts have been queued.
                view.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The match page stays on screen: links go nowhere.
                return true;
            }
        });

        // The client is set before the first load starts, so onPageFinished also fires for this
        // load.
        webViewDadesPartit.loadUrl(adrecaDades);
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is checked at attach time, so a host without the listener fails here rather
        // than later.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
