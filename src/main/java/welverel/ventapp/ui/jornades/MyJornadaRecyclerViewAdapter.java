/*
 * Shows a list of jornades in a RecyclerView, one row per Jornada, each row holding six fixed
 * partit slots filled from that Jornada's partits list. onCreateViewHolder inflates the row
 * layout, and the ViewHolder looks up every slot widget once, so onBindViewHolder only sets texts,
 * bitmaps and visibility. For each slot the bind step picks one of three displays: a '-' marker
 * when a score is present, a status label chosen from getPrevist(), or the date, time and field.
 * The adapter reads and writes the same list object it was given, and addList appends to that
 * list, re-sorts it by jornada number and makes the view redraw every row.
 */
package welverel.ventapp.ui.jornades;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import welverel.ventapp.R;
import welverel.ventapp.objectes.Jornada;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Row count and row contents come only from jornades. The adapter keeps no other per-row state, so
 * everything a row shows must be set again by onBindViewHolder each time a holder is bound.
 */
public class MyJornadaRecyclerViewAdapter extends RecyclerView.Adapter<MyJornadaRecyclerViewAdapter.ViewHolder> {

    /**
     * Holds the very list passed to the constructor, not a copy. addList changes it in place, so
     * the caller's list also sees appended and re-sorted items.
     */
    private final List<Jornada> jornades;
    private final JornadaFragment.OnListFragmentInteractionListener mListener;

    /**
     * Nothing is sorted here, so rows keep the given list's order until addList is first called
     * and sorts the whole list.
     */
    public MyJornadaRecyclerViewAdapter(List<Jornada> jornades, JornadaFragment.OnListFragmentInteractionListener listener) {
        this.jornades = jornades;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored. attachToRoot is false because
        // RecyclerView adds the row to itself; passing parent still lets the layout's size
        // parameters be resolved against it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_jornada, parent, false);
        // The many findViewById lookups run once here, inside the ViewHolder constructor, and not
        // on every bind.
        return new ViewHolder(view);
    }

    /**
     * Called for each row that comes on screen or changes, often with a holder that last showed
     * another jornada. For that reason each slot branch below sets the visibility of every widget
     * it touches, so nothing is left over from the earlier row.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

            // Uses the same getJornada() value that addList sorts on. For a Jornada numbered 7 the
            // header reads 'JORNADA 7'.
            holder.jornada.setText("JORNADA " + jornades.get(position).getJornada());

            // When getPartits() is null, the whole slot block is skipped, and only the header and
            // the click listener are set for this row.
            if (jornades.get(position).getPartits() != null) {
                // Slot N is shown only when the list has more than N-1 entries. A jornada with 4
                // partits fills slots 1 to 4 and hides slots 5 and 6 with GONE. Entries past index
                // 5 are never displayed.
                if (jornades.get(position).getPartits().size() > 0) {
                    holder.partit1jornada.setVisibility(View.VISIBLE);

                    // Both teams must be non-null, because their crest and name are read without
                    // a check.
                    holder.escutLocalPartit1.setImageBitmap(jornades.get(position).getPartits().get(0).getEquipLocal().getEscut());
                    holder.escutVisitantPartit1.setImageBitmap(jornades.get(position).getPartits().get(0).getEquipVisitant().getEscut());

                    holder.nomEquipLocalPartit1.setText(jornades.get(position).getPartits().get(0).getEquipLocal().getNom());
                    holder.nomEquipVisitantPartit1.setText(jornades.get(position).getPartits().get(0).getEquipVisitant().getNom());

                    // Both score fields are written before the null test below, whichever display
                    // is chosen next.
                    holder.golsLocalPartit1.setText(jornades.get(position).getPartits().get(0).getGolsLocal());
                    holder.golsVisitantPartit1.setText(jornades.get(position).getPartits().get(0).getGolsVisitant());

                    // The status or schedule display is used only when both scores are null. If
                    // either score is set, for example golsLocal set and golsVisitant null, the
                    // else branch shows the '-' marker instead.
                    if (jornades.get(position).getPartits().get(0).getGolsLocal() == null && jornades.get(position).getPartits().get(0).getGolsVisitant() == null) {
                        // getPrevist() is read only when both scores are null, and at that point
                        // it must be non-null. The "Aplaçat" test comes before "Cancel", so a text
                        // containing both shows "Aplaçat". Both tests are case-sensitive substring
                        // matches.
                        // A recycled holder may still show another partit's schedule; a status replaces the dash.
                        holder.guioPartit1.setVisibility(View.VISIBLE);
                        // INVISIBLE keeps these fields' space in the layout, unlike the GONE used
                        // for whole slots. The last branch below turns them visible again when a
                        // schedule is to be shown.
                        holder.dataPartit1.setVisibility(View.INVISIBLE);
                        holder.horaPartit1.setVisibility(View.INVISIBLE);
                        holder.campPartit1.setVisibility(View.INVISIBLE);
                        if (jornades.get(position).getPartits().get(0).getPrevist().contains("Aplaçat")) {
                            holder.guioPartit1.setText("Aplaçat");
                            // The plain setTextSize(float) takes scaled pixels. Status words use
                            // 12 and the '-' marker uses 20, and the size is set on every path
                            // because a recycled TextView keeps its last size.
                            holder.guioPartit1.setTextSize(12);
                        } else if (jornades.get(position).getPartits().get(0).getPrevist().contains("Cancel")) {
                            // For example, a getPrevist() of 'Partit Cancel·lat' has no 'Aplaçat'
                            // in it but does contain 'Cancel', so the label shows 'Suspès'.
                            holder.guioPartit1.setText("Suspès");
                            holder.guioPartit1.setTextSize(12);

                        } else {
                            // No status word was found, so the marker is hidden and the date, time
                            // and field are filled in and shown. The marker keeps its old text,
                            // but it is invisible.
                            holder.guioPartit1.setVisibility(View.INVISIBLE);

                            holder.dataPartit1.setText(jornades.get(position).getPartits().get(0).getData());
                            holder.horaPartit1.setText(jornades.get(position).getPartits().get(0).getHora());
                            holder.campPartit1.setText(jornades.get(position).getPartits().get(0).getCamp());

                            holder.dataPartit1.setVisibility(View.VISIBLE);
                            holder.horaPartit1.setVisibility(View.VISIBLE);
                            holder.campPartit1.setVisibility(View.VISIBLE);
                        }


                    } else {
                        // Reached when at least one score is non-null. Text and size are written
                        // again here because a recycled holder may still have a 12-sized status
                        // label in this TextView.
                        holder.guioPartit1.setText("-");
                        holder.guioPartit1.setTextSize(20);

                        holder.guioPartit1.setVisibility(View.VISIBLE);

                        holder.dataPartit1.setVisibility(View.INVISIBLE);
                        holder.horaPartit1.setVisibility(View.INVISIBLE);
                        holder.campPartit1.setVisibility(View.INVISIBLE);
                    }

                } else {

                    // GONE removes the unused slot from the layout, unlike INVISIBLE, which would
                    // keep an empty gap of the slot's size.
                    holder.partit1jornada.setVisibility(View.GONE);
                }
                // Slot 2 repeats slot 1's logic on index 1. Each slot is tested on its own, so a
                // list of size 1 shows slot 1 and hides slots 2 to 6.
                if (jornades.get(position).getPartits().size() > 1) {
                    holder.partit2jornada.setVisibility(View.VISIBLE);

                    holder.escutLocalPartit2.setImageBitmap(jornades.get(position).getPartits().get(1).getEquipLocal().getEscut());
                    holder.escutVisitantPartit2.setImageBitmap(jornades.get(position).getPartits().get(1).getEquipVisitant().getEscut());

                    holder.nomEquipLocalPartit2.setText(jornades.get(position).getPartits().get(1).getEquipLocal().getNom());
                    holder.nomEquipVisitantPartit2.setText(jornades.get(position).getPartits().get(1).getEquipVisitant().getNom());

                    holder.golsLocalPartit2.setText(jornades.get(position).getPartits().get(1).getGolsLocal());
                    holder.golsVisitantPartit2.setText(jornades.get(position).getPartits().get(1).getGolsVisitant());

                    // Example: partit index 1 has both scores null and a getPrevist() containing
                    // 'Aplaçat'. It gets the 'Aplaçat' label at size 12, and its date, time and
                    // field stay invisible.
                    if (jornades.get(position).getPartits().get(1).getGolsLocal() == null && jornades.get(position).getPartits().get(1).getGolsVisitant() == null) {
                        holder.guioPartit2.setVisibility(View.VISIBLE);
                        holder.dataPartit2.setVisibility(View.INVISIBLE);
                        holder.horaPartit2.setVisibility(View.INVISIBLE);
                        holder.campPartit2.setVisibility(View.INVISIBLE);
                        if (jornades.get(position).getPartits().get(1).getPrevist().contains("Aplaçat")) {
                            holder.guioPartit2.setText("Aplaçat");
                            holder.guioPartit2.setTextSize(12);
                        } else if (jornades.get(position).getPartits().get(1).getPrevist().contains("Cancel")) {
                            holder.guioPartit2.setText("Suspès");
                            holder.guioPartit2.setTextSize(12);

                        } else {
                            // Schedule case for index 1: the marker is hidden, and the three
                            // schedule fields are filled and made visible.
                            holder.guioPartit2.setVisibility(View.INVISIBLE);

                            holder.dataPartit2.setText(jornades.get(position).getPartits().get(1).getData());
                            holder.horaPartit2.setText(jornades.get(position).getPartits().get(1).getHora());
                            holder.campPartit2.setText(jornades.get(position).getPartits().get(1).getCamp());

                            holder.dataPartit2.setVisibility(View.VISIBLE);
                            holder.horaPartit2.setVisibility(View.VISIBLE);
                            holder.campPartit2.setVisibility(View.VISIBLE);
                        }


                    } else {
                        // The marker is reset to '-' at size 20 because this holder may last have
                        // shown 'Aplaçat' or 'Suspès' at size 12 in slot 2.
                        holder.guioPartit2.setText("-");
                        holder.guioPartit2.setTextSize(20);

                        holder.guioPartit2.setVisibility(View.VISIBLE);

                        holder.dataPartit2.setVisibility(View.INVISIBLE);
                        holder.horaPartit2.setVisibility(View.INVISIBLE);
                        holder.campPartit2.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // With 2 partits or fewer, the slot 2 block is either shown above or removed
                    // here. It is never left in its recycled state.
                    holder.partit2jornada.setVisibility(View.GONE);
                }
                // Slot 3 reads index 2. For a jornada with exactly 3 partits this is the last
                // visible slot, and slots 4 to 6 take their GONE branches.
                if (jornades.get(position).getPartits().size() > 2) {
                    holder.partit3jornada.setVisibility(View.VISIBLE);

                    holder.escutLocalPartit3.setImageBitmap(jornades.get(position).getPartits().get(2).getEquipLocal().getEscut());
                    holder.escutVisitantPartit3.setImageBitmap(jornades.get(position).getPartits().get(2).getEquipVisitant().getEscut());

                    holder.nomEquipLocalPartit3.setText(jornades.get(position).getPartits().get(2).getEquipLocal().getNom());
                    holder.nomEquipVisitantPartit3.setText(jornades.get(position).getPartits().get(2).getEquipVisitant().getNom());

                    holder.golsLocalPartit3.setText(jornades.get(position).getPartits().get(2).getGolsLocal());
                    holder.golsVisitantPartit3.setText(jornades.get(position).getPartits().get(2).getGolsVisitant());

                    // Same three-way choice as the earlier slots, applied to partit index 2.
                    if (jornades.get(position).getPartits().get(2).getGolsLocal() == null && jornades.get(position).getPartits().get(2).getGolsVisitant() == null) {
                        holder.guioPartit3.setVisibility(View.VISIBLE);
                        holder.dataPartit3.setVisibility(View.INVISIBLE);
                        holder.horaPartit3.setVisibility(View.INVISIBLE);
                        holder.campPartit3.setVisibility(View.INVISIBLE);
                        if (jornades.get(position).getPartits().get(2).getPrevist().contains("Aplaçat")) {
                            holder.guioPartit3.setText("Aplaçat");
                            holder.guioPartit3.setTextSize(12);
                        } else if (jornades.get(position).getPartits().get(2).getPrevist().contains("Cancel")) {
                            holder.guioPartit3.setText("Suspès");
                            holder.guioPartit3.setTextSize(12);

                        } else {
                            // Schedule case for index 2: the date, time and field replace the
                            // hidden marker.
                            holder.guioPartit3.setVisibility(View.INVISIBLE);

                            holder.dataPartit3.setText(jornades.get(position).getPartits().get(2).getData());
                            holder.horaPartit3.setText(jornades.get(position).getPartits().get(2).getHora());
                            holder.campPartit3.setText(jornades.get(position).getPartits().get(2).getCamp());

                            holder.dataPartit3.setVisibility(View.VISIBLE);
                            holder.horaPartit3.setVisibility(View.VISIBLE);
                            holder.campPartit3.setVisibility(View.VISIBLE);
                        }


                    } else {
                        // At least one score of partit index 2 is set, so the marker shows '-' and
                        // the schedule is hidden.
                        holder.guioPartit3.setText("-");
                        holder.guioPartit3.setTextSize(20);

                        holder.guioPartit3.setVisibility(View.VISIBLE);

                        holder.dataPartit3.setVisibility(View.INVISIBLE);
                        holder.horaPartit3.setVisibility(View.INVISIBLE);
                        holder.campPartit3.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // Fewer than 3 partits: slot 3 is removed from the layout.
                    holder.partit3jornada.setVisibility(View.GONE);
                }
                // Slot 4 reads index 3 and needs at least 4 partits.
                if (jornades.get(position).getPartits().size() > 3) {
                    holder.partit4jornada.setVisibility(View.VISIBLE);

                    holder.escutLocalPartit4.setImageBitmap(jornades.get(position).getPartits().get(3).getEquipLocal().getEscut());
                    holder.escutVisitantPartit4.setImageBitmap(jornades.get(position).getPartits().get(3).getEquipVisitant().getEscut());

                    holder.nomEquipLocalPartit4.setText(jornades.get(position).getPartits().get(3).getEquipLocal().getNom());
                    holder.nomEquipVisitantPartit4.setText(jornades.get(position).getPartits().get(3).getEquipVisitant().getNom());

                    holder.golsLocalPartit4.setText(jornades.get(position).getPartits().get(3).getGolsLocal());
                    holder.golsVisitantPartit4.setText(jornades.get(position).getPartits().get(3).getGolsVisitant());

                    // Both scores of partit index 3 are null, so the slot shows either a status
                    // word or the schedule.
                    if (jornades.get(position).getPartits().get(3).getGolsLocal() == null && jornades.get(position).getPartits().get(3).getGolsVisitant() == null) {
                        holder.guioPartit4.setVisibility(View.VISIBLE);
                        holder.dataPartit4.setVisibility(View.INVISIBLE);
                        holder.horaPartit4.setVisibility(View.INVISIBLE);
                        holder.campPartit4.setVisibility(View.INVISIBLE);
                        if (jornades.get(position).getPartits().get(3).getPrevist().contains("Aplaçat")) {
                            holder.guioPartit4.setText("Aplaçat");
                            holder.guioPartit4.setTextSize(12);
                        } else if (jornades.get(position).getPartits().get(3).getPrevist().contains("Cancel")) {
                            holder.guioPartit4.setText("Suspès");
                            holder.guioPartit4.setTextSize(12);

                        } else {
                            // Schedule case for index 3: the marker is hidden and the three fields
                            // are shown.
                            holder.guioPartit4.setVisibility(View.INVISIBLE);

                            holder.dataPartit4.setText(jornades.get(position).getPartits().get(3).getData());
                            holder.horaPartit4.setText(jornades.get(position).getPartits().get(3).getHora());
                            holder.campPartit4.setText(jornades.get(position).getPartits().get(3).getCamp());

                            holder.dataPartit4.setVisibility(View.VISIBLE);
                            holder.horaPartit4.setVisibility(View.VISIBLE);
                            holder.campPartit4.setVisibility(View.VISIBLE);
                        }


                    } else {
                        // A score is present for index 3, so the marker is reset to '-' at size
                        // 20.
                        holder.guioPartit4.setText("-");
                        holder.guioPartit4.setTextSize(20);

                        holder.guioPartit4.setVisibility(View.VISIBLE);

                        holder.dataPartit4.setVisibility(View.INVISIBLE);
                        holder.horaPartit4.setVisibility(View.INVISIBLE);
                        holder.campPartit4.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // Fewer than 4 partits: slot 4 is removed from the layout.
                    holder.partit4jornada.setVisibility(View.GONE);
                }
                // Slot 5 reads index 4 and needs at least 5 partits.
                if (jornades.get(position).getPartits().size() > 4) {
                    holder.partit5jornada.setVisibility(View.VISIBLE);

                    holder.escutLocalPartit5.setImageBitmap(jornades.get(position).getPartits().get(4).getEquipLocal().getEscut());
                    holder.escutVisitantPartit5.setImageBitmap(jornades.get(position).getPartits().get(4).getEquipVisitant().getEscut());

                    holder.nomEquipLocalPartit5.setText(jornades.get(position).getPartits().get(4).getEquipLocal().getNom());
                    holder.nomEquipVisitantPartit5.setText(jornades.get(position).getPartits().get(4).getEquipVisitant().getNom());

                    holder.golsLocalPartit5.setText(jornades.get(position).getPartits().get(4).getGolsLocal());
                    holder.golsVisitantPartit5.setText(jornades.get(position).getPartits().get(4).getGolsVisitant());

                    // Both scores of partit index 4 are null, so the slot shows either a status
                    // word or the schedule.
                    if (jornades.get(position).getPartits().get(4).getGolsLocal() == null && jornades.get(position).getPartits().get(4).getGolsVisitant() == null) {
                        holder.guioPartit5.setVisibility(View.VISIBLE);
                        holder.dataPartit5.setVisibility(View.INVISIBLE);
                        holder.horaPartit5.setVisibility(View.INVISIBLE);
                        holder.campPartit5.setVisibility(View.INVISIBLE);
                        if (jornades.get(position).getPartits().get(4).getPrevist().contains("Aplaçat")) {
                            holder.guioPartit5.setText("Aplaçat");
                            holder.guioPartit5.setTextSize(12);
                        } else if (jornades.get(position).getPartits().get(4).getPrevist().contains("Cancel")) {
                            holder.guioPartit5.setText("Suspès");
                            holder.guioPartit5.setTextSize(12);

                        } else {
                            // Schedule case for index 4: the marker is hidden and the three fields
                            // are shown.
                            holder.guioPartit5.setVisibility(View.INVISIBLE);

                            holder.dataPartit5.setText(jornades.get(position).getPartits().get(4).getData());
                            holder.horaPartit5.setText(jornades.get(position).getPartits().get(4).getHora());
                            holder.campPartit5.setText(jornades.get(position).getPartits().get(4).getCamp());

                            holder.dataPartit5.setVisibility(View.VISIBLE);
                            holder.horaPartit5.setVisibility(View.VISIBLE);
                            holder.campPartit5.setVisibility(View.VISIBLE);
                        }


                    } else {
                        // A score is present for index 4, so the marker is reset to '-' at size
                        // 20.
                        holder.guioPartit5.setText("-");
                        holder.guioPartit5.setTextSize(20);

                        holder.guioPartit5.setVisibility(View.VISIBLE);

                        holder.dataPartit5.setVisibility(View.INVISIBLE);
                        holder.horaPartit5.setVisibility(View.INVISIBLE);
                        holder.campPartit5.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // Fewer than 5 partits: slot 5 is removed from the layout.
                    holder.partit5jornada.setVisibility(View.GONE);
                }
                // Sixth and last slot, reading index 5. A partit at index 6 or beyond has no
                // widgets in the row and is not displayed.
                if (jornades.get(position).getPartits().size() > 5) {
                    holder.partit6jornada.setVisibility(View.VISIBLE);

                    holder.escutLocalPartit6.setImageBitmap(jornades.get(position).getPartits().get(5).getEquipLocal().getEscut());
                    holder.escutVisitantPartit6.setImageBitmap(jornades.get(position).getPartits().get(5).getEquipVisitant().getEscut());

                    holder.nomEquipLocalPartit6.setText(jornades.get(position).getPartits().get(5).getEquipLocal().getNom());
                    holder.nomEquipVisitantPartit6.setText(jornades.get(position).getPartits().get(5).getEquipVisitant().getNom());

                    holder.golsLocalPartit6.setText(jornades.get(position).getPartits().get(5).getGolsLocal());
                    holder.golsVisitantPartit6.setText(jornades.get(position).getPartits().get(5).getGolsVisitant());

                    // Both scores of partit index 5 are null, so the slot shows either a status
                    // word or the schedule.
                    if (jornades.get(position).getPartits().get(5).getGolsLocal() == null && jornades.get(position).getPartits().get(5).getGolsVisitant() == null) {
                        holder.guioPartit6.setVisibility(View.VISIBLE);
                        holder.dataPartit6.setVisibility(View.INVISIBLE);
                        holder.horaPartit6.setVisibility(View.INVISIBLE);
                        holder.campPartit6.setVisibility(View.INVISIBLE);
                        if (jornades.get(position).getPartits().get(5).getPrevist().contains("Aplaçat")) {
                            holder.guioPartit6.setText("Aplaçat");
                            holder.guioPartit6.setTextSize(12);
                        } else if (jornades.get(position).getPartits().get(5).getPrevist().contains("Cancel")) {
                            holder.guioPartit6.setText("Suspès");
                            holder.guioPartit6.setTextSize(12);

                        } else {
                            // Schedule case for index 5: the marker is hidden and the three fields
                            // are shown.
                            holder.guioPartit6.setVisibility(View.INVISIBLE);

                            holder.dataPartit6.setText(jornades.get(position).getPartits().get(5).getData());
                            holder.horaPartit6.setText(jornades.get(position).getPartits().get(5).getHora());
                            holder.campPartit6.setText(jornades.get(position).getPartits().get(5).getCamp());

                            holder.dataPartit6.setVisibility(View.VISIBLE);
                            holder.horaPartit6.setVisibility(View.VISIBLE);
                            holder.campPartit6.setVisibility(View.VISIBLE);
                        }


                    } else {
                        // A score is present for index 5, so the marker is reset to '-' at size
                        // 20.
                        holder.guioPartit6.setText("-");
                        holder.guioPartit6.setTextSize(20);

                        holder.guioPartit6.setVisibility(View.VISIBLE);

                        holder.dataPartit6.setVisibility(View.INVISIBLE);
                        holder.horaPartit6.setVisibility(View.INVISIBLE);
                        holder.campPartit6.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // Fewer than 6 partits: slot 6 is removed from the layout.
                    holder.partit6jornada.setVisibility(View.GONE);
                }
            }

        // A new listener is attached on every bind. A View keeps only one OnClickListener, so this
        // replaces the one set for the holder's previous position.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Clicks on a jornada are not handled yet.
                }
            }
        });
    }

    /**
     * A null list counts as zero rows instead of throwing here.
     */
    @Override
    public int getItemCount() {
        if (jornades != null)
            return jornades.size();
        else
            return 0;
    }

    /**
     * Holds one reference per widget of the row: eleven fields for each of the six slots, plus the
     * header, the root view and the content view. This lets binding run without any findViewById
     * call.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView nomEquipLocalPartit1;
        public final TextView nomEquipVisitantPartit1;
        public final TextView golsLocalPartit1;
        public final TextView golsVisitantPartit1;
        public final TextView dataPartit1;
        public final TextView horaPartit1;
        public final TextView campPartit1;
        public final TextView guioPartit1;
        /**
         * Header TextView that shows the 'JORNADA n' text.
         */
        public final TextView jornada;
        public final ImageView escutLocalPartit1;
        public final ImageView escutLocalPartit2;
        public final ImageView escutLocalPartit3;
        public final ImageView escutLocalPartit4;
        public final ImageView escutLocalPartit5;
        public final ImageView escutLocalPartit6;
        public final ImageView escutVisitantPartit1;
        public final ImageView escutVisitantPartit2;
        public final ImageView escutVisitantPartit3;
        public final ImageView escutVisitantPartit4;
        public final ImageView escutVisitantPartit5;
        public final ImageView escutVisitantPartit6;
        public final TextView nomEquipLocalPartit2;
        public final TextView nomEquipLocalPartit3;
        public final TextView nomEquipLocalPartit4;
        public final TextView nomEquipLocalPartit5;
        public final TextView nomEquipLocalPartit6;
        public final TextView nomEquipVisitantPartit2;
        public final TextView nomEquipVisitantPartit3;
        public final TextView nomEquipVisitantPartit4;
        public final TextView nomEquipVisitantPartit5;
        public final TextView nomEquipVisitantPartit6;
        public final TextView golsLocalPartit2;
        public final TextView golsLocalPartit3;
        public final TextView golsLocalPartit4;
        public final TextView golsLocalPartit5;
        public final TextView golsLocalPartit6;
        public final TextView golsVisitantPartit2;
        public final TextView golsVisitantPartit3;
        public final TextView golsVisitantPartit4;
        public final TextView golsVisitantPartit5;
        public final TextView golsVisitantPartit6;
        public final TextView dataPartit2;
        public final TextView dataPartit3;
        public final TextView dataPartit4;
        public final TextView dataPartit5;
        public final TextView dataPartit6;
        public final TextView horaPartit2;
        public final TextView horaPartit3;
        public final TextView horaPartit4;
        public final TextView horaPartit5;
        public final TextView horaPartit6;
        public final TextView campPartit2;
        public final TextView campPartit3;
        public final TextView campPartit4;
        public final TextView campPartit5;
        public final TextView campPartit6;
        public final TextView guioPartit2;
        public final TextView guioPartit3;
        public final TextView guioPartit4;
        public final TextView guioPartit5;
        public final TextView guioPartit6;
        public final View partit1jornada;
        public final View partit2jornada;
        public final View partit3jornada;
        public final View partit4jornada;
        public final View partit5jornada;
        public final View partit6jornada;
        /**
         * The row's root view, which receives the click listener on every bind.
         */
        public final View mView;
        /**
         * Read only by toString in the shown code.
         */
        public final TextView mContentView;

        /**
         * The slot containers (partitNjornada) are plain Views because only their visibility is
         * changed. The other fields have the widget type that binding calls on.
         */
        public ViewHolder(View view) {
            // super(view) stores the root as itemView before any lookups are made.
            super(view);
            mView = view;

            // Every lookup searches inside this row's own view tree, so each holder gets its own
            // widgets. findViewById returns null for an id that is not in the layout.
            mContentView = view.findViewById(R.id.content);
            jornada = view.findViewById(R.id.numJornadaJornada);

            // Slot 1 widgets, bound from partit index 0. Each later block follows the same id
            // pattern with the slot number changed.
            partit1jornada = view.findViewById(R.id.partit1Jornada);
            escutLocalPartit1 = view.findViewById(R.id.escutLocalPartit1Jornada);
            escutVisitantPartit1 = view.findViewById(R.id.escutVisitantPartit1Jornada);
            nomEquipLocalPartit1 = view.findViewById(R.id.equipLocalPartit1Jornada);
            nomEquipVisitantPartit1 = view.findViewById(R.id.equipVisitantPartit1Jornada);
            golsLocalPartit1 = view.findViewById(R.id.golsLocalPartit1Jornada);
            golsVisitantPartit1 = view.findViewById(R.id.golsVisitantPartit1Jornada);
            dataPartit1 = view.findViewById(R.id.dataPartit1Jornada);
            horaPartit1 = view.findViewById(R.id.horaPartit1Jornada);
            campPartit1 = view.findViewById(R.id.campPartit1Jornada);
            guioPartit1 = view.findViewById(R.id.guioPartit1Jornada);

            // Slot 2 widgets, bound from partit index 1.
            partit2jornada = view.findViewById(R.id.partit2Jornada);
            escutLocalPartit2 = view.findViewById(R.id.escutLocalPartit2Jornada);
            escutVisitantPartit2 = view.findViewById(R.id.escutVisitantPartit2Jornada);
            nomEquipLocalPartit2 = view.findViewById(R.id.equipLocalPartit2Jornada);
            nomEquipVisitantPartit2 = view.findViewById(R.id.equipVisitantPartit2Jornada);
            golsLocalPartit2 = view.findViewById(R.id.golsLocalPartit2Jornada);
            golsVisitantPartit2 = view.findViewById(R.id.golsVisitantPartit2Jornada);
            dataPartit2 = view.findViewById(R.id.dataPartit2Jornada);
            horaPartit2 = view.findViewById(R.id.horaPartit2Jornada);
            campPartit2 = view.findViewById(R.id.campPartit2Jornada);
            guioPartit2 = view.findViewById(R.id.guioPartit2Jornada);

            // Slot 3 widgets, bound from partit index 2.
            partit3jornada = view.findViewById(R.id.partit3Jornada);
            escutLocalPartit3 = view.findViewById(R.id.escutLocalPartit3Jornada);
            escutVisitantPartit3 = view.findViewById(R.id.escutVisitantPartit3Jornada);
            nomEquipLocalPartit3 = view.findViewById(R.id.equipLocalPartit3Jornada);
            nomEquipVisitantPartit3 = view.findViewById(R.id.equipVisitantPartit3Jornada);
            golsLocalPartit3 = view.findViewById(R.id.golsLocalPartit3Jornada);
            golsVisitantPartit3 = view.findViewById(R.id.golsVisitantPartit3Jornada);
            dataPartit3 = view.findViewById(R.id.dataPartit3Jornada);
            horaPartit3 = view.findViewById(R.id.horaPartit3Jornada);
            campPartit3 = view.findViewById(R.id.campPartit3Jornada);
            guioPartit3 = view.findViewById(R.id.guioPartit3Jornada);

            // Slot 4 widgets, bound from partit index 3.
            partit4jornada = view.findViewById(R.id.partit4Jornada);
            escutLocalPartit4 = view.findViewById(R.id.escutLocalPartit4Jornada);
            escutVisitantPartit4 = view.findViewById(R.id.escutVisitantPartit4Jornada);
            nomEquipLocalPartit4 = view.findViewById(R.id.equipLocalPartit4Jornada);
            nomEquipVisitantPartit4 = view.findViewById(R.id.equipVisitantPartit4Jornada);
            golsLocalPartit4 = view.findViewById(R.id.golsLocalPartit4Jornada);
            golsVisitantPartit4 = view.findViewById(R.id.golsVisitantPartit4Jornada);
            dataPartit4 = view.findViewById(R.id.dataPartit4Jornada);
            horaPartit4 = view.findViewById(R.id.horaPartit4Jornada);
            campPartit4 = view.findViewById(R.id.campPartit4Jornada);
            guioPartit4 = view.findViewById(R.id.guioPartit4Jornada);

            // Slot 5 widgets, bound from partit index 4.
            partit5jornada = view.findViewById(R.id.partit5Jornada);
            escutLocalPartit5 = view.findViewById(R.id.escutLocalPartit5Jornada);
            escutVisitantPartit5 = view.findViewById(R.id.escutVisitantPartit5Jornada);
            nomEquipLocalPartit5 = view.findViewById(R.id.equipLocalPartit5Jornada);
            nomEquipVisitantPartit5 = view.findViewById(R.id.equipVisitantPartit5Jornada);
            golsLocalPartit5 = view.findViewById(R.id.golsLocalPartit5Jornada);
            golsVisitantPartit5 = view.findViewById(R.id.golsVisitantPartit5Jornada);
            dataPartit5 = view.findViewById(R.id.dataPartit5Jornada);
            horaPartit5 = view.findViewById(R.id.horaPartit5Jornada);
            campPartit5 = view.findViewById(R.id.campPartit5Jornada);
            guioPartit5 = view.findViewById(R.id.guioPartit5Jornada);

            // Slot 6 widgets, bound from partit index 5.
            partit6jornada = view.findViewById(R.id.partit6Jornada);
            escutLocalPartit6 = view.findViewById(R.id.escutLocalPartit6Jornada);
            escutVisitantPartit6 = view.findViewById(R.id.escutVisitantPartit6Jornada);
            nomEquipLocalPartit6 = view.findViewById(R.id.equipLocalPartit6Jornada);
            nomEquipVisitantPartit6 = view.findViewById(R.id.equipVisitantPartit6Jornada);
            golsLocalPartit6 = view.findViewById(R.id.golsLocalPartit6Jornada);
            golsVisitantPartit6 = view.findViewById(R.id.golsVisitantPartit6Jornada);
            dataPartit6 = view.findViewById(R.id.dataPartit6Jornada);
            horaPartit6 = view.findViewById(R.id.horaPartit6Jornada);
            campPartit6 = view.findViewById(R.id.campPartit6Jornada);
            guioPartit6 = view.findViewById(R.id.guioPartit6Jornada);
        }

        @Override
        public String toString() {
            // Adds the content view's text to the description from RecyclerView.ViewHolder.
            return super.toString() + " '" + mContentView.getText() + "'";
        }
    }

    /**
     * Appends the jornada and then sorts the whole list in ascending order of getJornada().
     * Collections.sort is stable, so a jornada whose number is already present lands after the
     * existing one. Example: [1, 3] plus 2 becomes [1, 3, 2] and then [1, 2, 3].
     */
    public void addList(Jornada jornada) {
        // Adding at index size() is the same as appending to the end of the list.
        jornades.add(jornades.size(), jornada);
        Collections.sort(jornades, new Comparator<Jornada>() {
            @Override
            public int compare(Jornada o1, Jornada o2) {
                // Integer.compare gives the ordering sign directly, without the overflow that
                // subtracting two large ints could cause.
                return Integer.compare(o1.getJornada(), o2.getJornada());
            }
        });
        // The whole list is redrawn because sorting can move any row to a new position. Like other
        // adapter data changes, this must run on the main thread.
        notifyDataSetChanged();
    }
}
