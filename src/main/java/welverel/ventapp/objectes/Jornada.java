/*
 * Serializable holder of a round number and its matches. setPartits keeps the caller's list
 * reference, so the caller's later changes to that list show through getPartits.
 */
package welverel.ventapp.objectes;

import java.io.Serializable;
import java.util.List;

/**
 * One round of the league: its number and its matches.
 */
public class Jornada implements Serializable {

    private int jornada;
    private List<Partit> partits;

    public int getJornada() {
        return jornada;
    }

    public void setJornada(int jornada) {
        this.jornada = jornada;
    }

    public List<Partit> getPartits() {
        return partits;
    }

    public void setPartits(List<Partit> partits) {
        this.partits = partits;
    }
}
