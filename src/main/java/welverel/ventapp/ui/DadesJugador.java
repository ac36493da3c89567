/*
 * Fragment that shows a player's data page in a WebView. The address comes from the "adreca"
 * argument, read in onCreate, and the page is loaded in onCreateView while a spinner stands in for
 * it. When the page finishes, injected scripts hide the site's header, sidebar, footer and
 * credits, enlarge the logo text and empty every link's href. The WebView then replaces the
 * spinner. The host activity must implement OnFragmentInteractionListener, or attaching throws.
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
 * {@link DadesJugador.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class DadesJugador extends Fragment {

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

    public DadesJugador() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            adrecaDades = getArguments().getString("adreca");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dades_jugador, container, false);

        WebView webViewDadesJugador = v.findViewById(R.id.webViewDadesJugador);
        loading = v.findViewById(R.id.progressBarDadesJugador);

        // The page stays hidden behind the spinner until onPageFinished has run the clean-up
        // scripts, so the page is never shown before they run.
        loading.setVisibility(View.VISIBLE);
        webViewDadesJugador.setVisibility(View.GONE);

        // JavaScript must be enabled for the javascript: URLs sent in onPageFinished to run.
        webViewDadesJugador.getSettings().setJavaScriptEnabled(true);
        webViewDadesJugador.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning true stops the WebView from handling the navigation itself. Any other
                // address is loaded here in the same view, while a link back to the data page is
                // ignored so that page is not reloaded.
                if (!url.equals(adrecaDades))
                    view.loadUrl(url);

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Amago alguns elements de la pàgina i desactivo els enllaços
                view.loadUrl("javascript:(function() { document.getElementsByTagName('header')[0].style.display=\"none\"; })()");
                // Each script is a separate javascript: load, so one whose element is missing
                // fails on its own and the rest still run.
                view.loadUrl("javascript:(function() { document.getElementById('secondary').style.display=\"none\"; })()");
                view.loadUrl("javascript:(function() { document.getElementsByTagName('footer')[0].style.display=\"none\"; })()");
                view.loadUrl("javascript:(function() { document.getElementsByClassName('site-info')[0].style.display=\"none\"; })()");
                view.loadUrl("javascript:(function() { document.getElementsByClassName('sp-event-logos sp-event-logos-2')[0].style.fontSize=\"20px\"; })()");
                // onPageFinished can fire again for later pages loaded in this view, and each time
                // every script runs again.
                view.loadUrl("javascript:(function() { var elements = document.getElementsByTagName('a'); for (var i = 0; i < elements.length; i++) { elements[i].setAttribute(\"href\", \"\") }})()");
                view.setVisibility(View.VISIBLE);
                // Uses the spinner assigned in onCreateView, which is set before the page load
                // starts.
                getProgressBar().setVisibility(View.GONE);
            }
        });
        webViewDadesJugador.loadUrl(adrecaDades);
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
