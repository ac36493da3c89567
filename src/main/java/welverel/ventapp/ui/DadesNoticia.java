/*
 * Fragment that shows a news article page in a WebView, taking its address from the "adreca"
 * argument. A spinner covers the view until the page finishes loading. Injected scripts then hide
 * the header, sidebar, comments, post navigation, footer and credits, stretch the performance
 * table to full width and enlarge the logo text. Every navigation request from the page is
 * refused, so the reader stays on the article. The host activity must implement the listener
 * interface, or attaching throws.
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
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link DadesNoticia.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class DadesNoticia extends Fragment {

    /**
     * Assigned in onCreateView; getProgressBar returns null before that.
     */
    private ProgressBar loading;
    /**
     * Stays null when the fragment has no arguments bundle or the bundle has no "adreca" key.
     */
    private String adrecaDades;

    public ProgressBar getProgressBar() {
        return loading;
    }

    private OnFragmentInteractionListener mListener;

    public DadesNoticia() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            adrecaDades = getArguments().getString("adreca");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dades_noticia, container, false);

        WebView webViewDadesNoticia = v.findViewById(R.id.webViewDadesNoticia);
        loading = v.findViewById(R.id.progressBarDadesNoticia);

        // The article stays hidden until onPageFinished has run the clean-up scripts.
        loading.setVisibility(View.VISIBLE);
        webViewDadesNoticia.setVisibility(View.GONE);

        // Needed for the javascript: URLs sent in onPageFinished to run.
        webViewDadesNoticia.getSettings().setJavaScriptEnabled(true);

        webViewDadesNoticia.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Each script is loaded separately, so a missing element breaks only its own
                // script and the others still apply.
                view.loadUrl("javascript:(function() { document.getElementsByTagName('header')[0].style.display=\"none\"; })()");
                view.loadUrl("javascript:(function() { document.getElementById('secondary').style.display=\"none\"; })()");
                view.loadUrl("javascript:(function() { document.getElementsByClassName('comments-area')[0].style.display=\"none\"; })()");
                view.loadUrl("javascript:(function() { document.getElementsByClassName('post-navigation')[0].style.display=\"none\"; })()");
                view.loadUrl("javascript:(function() { document.getElementsByTagName('footer')[0].style.display=\"none\"; })()");
                view.loadUrl("javascript:(function() { document.getElementsByClassName('site-info')[0].style.display=\"none\"; })()");
                // Sets the first element carrying all three of these classes to the full page
                // width.
                view.loadUrl("javascript:(function() { document.getElementsByClassName('sp-template sp-template-event-performance sp-template-event-performance-icons')[0].style.width=\"100%\"; })()");
                view.loadUrl("javascript:(function() { document.getElementsByClassName('sp-event-logos sp-event-logos-2')[0].style.fontSize=\"20px\"; })()");
                // Shows the article and hides the spinner only after every script has been sent.
                view.setVisibility(View.VISIBLE);
                getProgressBar().setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });

        webViewDadesNoticia.loadUrl(adrecaDades);
        return v;
    }

    /**
     * Forwards the URI only while a host is attached; after onDetach the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at once with a RuntimeException when the host does not implement the listener.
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
        // Cleared so that no callback reaches an activity this fragment has left.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
