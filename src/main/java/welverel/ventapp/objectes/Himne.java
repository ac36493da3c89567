/*
 * Pairs a matchday label with a MediaPlayer for its hymn; the player is passed in already built
 * and is only handed out, never released or replaced here.
 */
package welverel.ventapp.objectes;

import android.media.MediaPlayer;

public class Himne {

    private String jornada;
    private MediaPlayer himne;

    public Himne(String jornada, MediaPlayer himne) {
        this.jornada = jornada;
        this.himne = himne;
    }

    public String getJornada() {
        return jornada;
    }

    public void setJornada(String jornada) {
        this.jornada = jornada;
    }

    public MediaPlayer getHimne() {
        return himne;
    }
}
