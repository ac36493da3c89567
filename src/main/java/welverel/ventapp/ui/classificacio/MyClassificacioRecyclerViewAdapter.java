/*
 * Shows a league table in a RecyclerView, where index 0 of the list is a header row whose position
 * text is "POS" and the remaining rows are teams. onBindViewHolder fills each row from its Equip,
 * styles it as either the header or a team row, applies the landscape-only columns and bolds the
 * club's row. Taps on header cells update the shared col and clic fields, then either sort the
 * team rows by that column through ordenar or flip them through reverse. Both keep the header at
 * index 0 and redraw the whole list. A tap on any row reports its Equip to the fragment's
 * listener.
 */
package welverel.ventapp.ui.classificacio;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import welverel.ventapp.R;
import welverel.ventapp.comunicacioWeb.Operacions;
import welverel.ventapp.objectes.Equip;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link Equip}.
 */
public class MyClassificacioRecyclerViewAdapter extends RecyclerView.Adapter<MyClassificacioRecyclerViewAdapter.ViewHolder> {

    /**
     * This is the same list object given to the constructor, not a copy, so sorting and addList
     * change the caller's list. ordenar and reverse treat index 0 as the header row and keep it
     * there.
     */
    private List<Equip> equips;
    private final classificacioFragment.OnListFragmentInteractionListener mListener;
    /**
     * Key of the column the teams are sorted by; ordenar's comparator and negretaOrdre both switch
     * on it. Its start value "pos" matches neither switch's named cases, so by default the
     * position column is bold and position is the sort order until another header cell is tapped.
     */
    private String col = "pos";
    /**
     * Only zero versus non-zero matters here. A tap on the current column calls reverse when clic
     * is non-zero, and reverse resets it to 0, so repeated taps on one column alternate between
     * sorting and reversing. Each sorting tap adds 2: one in ordenar and one in the handler.
     */
    private int clic = 0;
    /**
     * Set from the position on each bind of a team row, so the shading alternates down the table
     * whatever the order in which rows are bound.
     */
    private boolean parell = true;
    /**
     * Assigned only in the constructor. When true, every row shows the two streak columns with the
     * landscape text size and name width.
     */
    private boolean horitzontal;


    MyClassificacioRecyclerViewAdapter(List<Equip> items, classificacioFragment.OnListFragmentInteractionListener listener, boolean horitzontal) {
        equips = items;
        mListener = listener;
        this.horitzontal = horitzontal;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and team rows share this one layout and view type, so any holder can be rebound
        // from one kind to the other. That is why onBindViewHolder resets the styling on every
        // bind.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_classificacio, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // mItem is read when the row is clicked, so the listener reports the team bound to this
        // holder at that moment.
        holder.mItem = equips.get(position);
        holder.posicio.setText(equips.get(position).getPosicio());
        holder.escut.setImageBitmap(equips.get(position).getEscut());
        holder.nom.setText(equips.get(position).getNom());
        holder.ratxa1.setText(equips.get(position).getRatxa1());
        holder.ratxa2.setText(equips.get(position).getRatxa2());
        holder.partitsJugats.setText(equips.get(position).getPartitsJugats());
        holder.guanyats.setText(equips.get(position).getVictories());
        holder.empatats.setText(equips.get(position).getEmpats());
        holder.perduts.setText(equips.get(position).getDerrotes());
        holder.golsFavor.setText(equips.get(position).getGolsFavor());
        holder.golsContra.setText(equips.get(position).getGolsContra());
        holder.diferenciaGols.setText(equips.get(position).getDiferenciaGols());
        holder.punts.setText(equips.get(position).getPunts());

        // The same view can be reused for the header and for team rows, so every row starts without
        // the header's sort taps and the club's bold.
        for (TextView cella : new TextView[]{holder.posicio, holder.nom, holder.ratxa1, holder.ratxa2, holder.partitsJugats,
                holder.guanyats, holder.empatats, holder.perduts, holder.golsFavor, holder.golsContra, holder.diferenciaGols, holder.punts}) {
            cella.setTypeface(Typeface.DEFAULT);
            cella.setOnClickListener(null);
            cella.setClickable(false);
        }

        // The header row is recognised only by its position text being exactly "POS"; every other
        // row is styled as a team.
        if(!equips.get(position).getPosicio().equals("POS")){
            colorText(holder, 0x7A000000);
            // Odd positions get white and even ones grey. With the header at 0, the first team at
            // 1 is white, the second at 2 grey, and so on, so the banding follows the list after
            // any re-sort.
            parell = position % 2 != 0;
            if(parell){
                holder.item.setBackgroundColor(Color.WHITE);
                parell = false;
            }
            else{
                holder.item.setBackgroundColor(0xFFEBEBEB);
                parell = true;
            }
        }
        else{
            // Header row: white text on a coloured band, sort handlers on its cells, and bold on
            // the cell of the current sort column.
            colorText(holder, Color.WHITE);
            holder.item.setBackgroundColor(0xFFE57AF7);
            listenersBotonsOrdenacio(holder);
            negretaOrdre(holder);
        }

        // Runs after colorText so that the streak colour it sets on ratxa1 wins over the row's
        // text colour.
        pantallaHoritzontal(holder);

        // Bolds every cell of a row whose name contains this text. It runs after the reset above,
        // so bold does not carry over to another team when the view is reused.
        if(equips.get(position).getNom().contains("La Ventafocs")){
            posarNegreta(holder);
        }

        // Set on the whole row. On the header, the clickable sort cells take the taps made on
        // them, so only taps elsewhere on that row reach mListener.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Notify the active callbacks interface (the activity, if the
                    // fragment is attached to one) that an item has been selected.
                    mListener.onListFragmentInteraction(holder.mItem);
                }
            }
        });
        Operacions.setAnimation(holder.itemView);
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty table.
        if (equips != null)
            return equips.size();
        return 0;
    }

    /**
     * Looks up each cell once per inflated view, so binding only sets content and style.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        final TextView posicio;
        final ImageView escut;
        final TextView nom;
        final TextView partitsJugats;
        final TextView guanyats;
        final TextView empatats;
        final TextView perduts;
        final TextView golsFavor;
        final TextView golsContra;
        final TextView diferenciaGols;
        final TextView punts;
        final TextView ratxa1;
        final TextView ratxa2;

        public final ConstraintLayout item;
        Equip mItem;

        ViewHolder(View view) {
            super(view);
            mView = view;
            item = view.findViewById(R.id.itemClassificacio);
            posicio = view.findViewById(R.id.posicioTextViewClassificacio);
            escut = view.findViewById(R.id.escutImageViewClassificacio);
            nom = view.findViewById(R.id.nomEquipTextViewClassificacio);
            partitsJugats = view.findViewById(R.id.partitsTextViewClassificacio);
            guanyats = view.findViewById(R.id.victoriesTextViewClassificacio);
            empatats = view.findViewById(R.id.empatsTextViewClassificacio);
            perduts = view.findViewById(R.id.derrotesTextViewCassificacio);
            golsFavor = view.findViewById(R.id.golsFavorTextViewClassificacio);
            golsContra = view.findViewById(R.id.golsContraeTxtViewClassificacio);
            diferenciaGols = view.findViewById(R.id.diferenciaGolsTextViewClassificacio);
            punts = view.findViewById(R.id.puntsTextViewClassificacio);
            ratxa1 = view.findViewById(R.id.ratxa1TextViewClassificacio);
            ratxa2 = view.findViewById(R.id.ratxa2TextViewClassificacio);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }

    /**
     * Appends e to the end of the list. position is passed straight to notifyItemInserted, so the
     * row RecyclerView animates in is the one at that index.
     */
    void addList(Equip e, int position){
        equips.add(e);
        notifyItemInserted(position);
    }

    /**
     * Sets the bold style on all twelve text cells; onBindViewHolder calls it only for rows whose
     * name contains the club text.
     */
    private void posarNegreta(final ViewHolder holder){
        holder.posicio.setTypeface(holder.nom.getTypeface(),Typeface.BOLD);
        holder.nom.setTypeface(holder.posicio.getTypeface(),Typeface.BOLD);
        holder.ratxa2.setTypeface(holder.ratxa2.getTypeface(),Typeface.BOLD);
        holder.ratxa1.setTypeface(holder.ratxa1.getTypeface(),Typeface.BOLD);
        holder.partitsJugats.setTypeface(holder.partitsJugats.getTypeface(),Typeface.BOLD);
        holder.guanyats.setTypeface(holder.guanyats.getTypeface(),Typeface.BOLD);
        holder.empatats.setTypeface(holder.empatats.getTypeface(),Typeface.BOLD);
        holder.perduts.setTypeface(holder.perduts.getTypeface(),Typeface.BOLD);
        holder.golsFavor.setTypeface(holder.golsFavor.getTypeface(),Typeface.BOLD);
        holder.golsContra.setTypeface(holder.golsContra.getTypeface(),Typeface.BOLD);
        holder.diferenciaGols.setTypeface(holder.diferenciaGols.getTypeface(),Typeface.BOLD);
        holder.punts.setTypeface(holder.punts.getTypeface(),Typeface.BOLD);
    }

    /**
     * Applies one colour to all twelve text cells. Team rows pass a translucent black (alpha 0x7A)
     * and the header passes white.
     */
    private void colorText(final ViewHolder holder, int color){
        holder.posicio.setTextColor(color);
        holder.nom.setTextColor(color);
        holder.ratxa1.setTextColor(color);
        holder.ratxa2.setTextColor(color);
        holder.partitsJugats.setTextColor(color);
        holder.guanyats.setTextColor(color);
        holder.empatats.setTextColor(color);
        holder.perduts.setTextColor(color);
        holder.golsFavor.setTextColor(color);
        holder.golsContra.setTextColor(color);
        holder.diferenciaGols.setTextColor(color);
        holder.punts.setTextColor(color);
    }

    /**
     * Sets the same size on all twelve cells; TextView.setTextSize reads the value as sp.
     */
    private void midaLletra(final ViewHolder holder, int mida){
        holder.posicio.setTextSize(mida);
        holder.nom.setTextSize(mida);
        holder.ratxa1.setTextSize(mida);
        holder.ratxa2.setTextSize(mida);
        holder.partitsJugats.setTextSize(mida);
        holder.guanyats.setTextSize(mida);
        holder.empatats.setTextSize(mida);
        holder.perduts.setTextSize(mida);
        holder.golsFavor.setTextSize(mida);
        holder.golsContra.setTextSize(mida);
        holder.diferenciaGols.setTextSize(mida);
        holder.punts.setTextSize(mida);
    }

    private void  pantallaHoritzontal(final ViewHolder holder){
        // Resources give dimensions in pixels, and supply the colours for the streak.
        Resources res = holder.itemView.getContext().getResources();
        if(horitzontal){
            holder.ratxa1.setVisibility(View.VISIBLE);
            holder.ratxa2.setVisibility(View.VISIBLE);
            // The first streak column is tinted by its text: any "V" gives the victory colour,
            // otherwise any "D" gives the defeat colour, and other text keeps the colour from
            // colorText. "V" is checked first, so text holding both letters is tinted as a
            // victory.
            if(holder.ratxa1.getText().toString().contains("V"))
                holder.ratxa1.setTextColor(res.getColor(R.color.victoria));
            else if(holder.ratxa1.getText().toString().contains("D"))
                holder.ratxa1.setTextColor(res.getColor(R.color.derrota));

            // midaLletra takes sp, so the dimension goes in density-free.
            midaLletra(holder, Math.round(res.getDimension(R.dimen.mida_text_classificacio_horitzontal) / res.getDisplayMetrics().density));
            // Widens the name column in landscape by writing the pixel width into its current
            // layout params.
            ViewGroup.LayoutParams params = holder.nom.getLayoutParams();
            params.width = (int) res.getDimension(R.dimen.width_nom_club_classificacio_horitzontal);
        }
        else {
            // GONE rather than INVISIBLE, so the hidden streak columns take no room in portrait.
            holder.ratxa1.setVisibility(View.GONE);
            holder.ratxa2.setVisibility(View.GONE);
        }
    }

    /**
     * Every header cell except the streak columns and the crest gets a handler of the same shape
     * with its own key. A tap sorts by that column when it is not the current one or clic is 0;
     * otherwise it reverses the current order. For example, tapping points sorts by most points,
     * tapping it again reverses to fewest first, and a third tap sorts by most points again.
     */
    private void listenersBotonsOrdenacio(final MyClassificacioRecyclerViewAdapter.ViewHolder holder){
        holder.nom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clic == 0||!col.equals("nom")){
                    col = "nom";
                    ordenar();
                    clic++;
                }
                else reverse();
            }
        });
        holder.posicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clic == 0||!col.equals("pos")){
                    col = "pos";
                    ordenar();
                    clic++;
                }
                else reverse();
            }
        });
        holder.partitsJugats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clic == 0||!col.equals("pj")){
                    col = "pj";
                    ordenar();
                    clic++;
                }
                else reverse();
            }
        });
        holder.guanyats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clic == 0||!col.equals("v")){
                    col = "v";
                    ordenar();
                    clic++;
                }
                else reverse();
            }
        });
        holder.empatats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clic == 0||!col.equals("e")){
                    col = "e";
                    ordenar();
                    clic++;
                }
                else reverse();
            }
        });
        holder.perduts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clic == 0||!col.equals("d")){
                    col = "d";
                    ordenar();
                    clic++;
                }
                else reverse();
            }
        });
        holder.golsFavor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clic == 0||!col.equals("gf")){
                    col = "gf";
                    ordenar();
                    clic++;
                }
                else reverse();
            }
        });
        holder.golsContra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clic == 0||!col.equals("gc")){
                    col = "gc";
                    ordenar();
                    clic++;
                }
                else reverse();
            }
        });
        holder.diferenciaGols.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clic == 0||!col.equals("dg")){
                    col = "dg";
                    ordenar();
                    clic++;
                }
                else reverse();
            }
        });
        holder.punts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clic == 0||!col.equals("pts")){
                    col = "pts";
                    ordenar();
                    clic++;
                }
                else reverse();
            }
        });
    }

    /**
     * Takes the header off index 0 before sorting, so it stays on top and its labels, such as
     * "POS", never reach Integer.parseInt, which throws NumberFormatException on non-numeric text.
     * The list needs at least the header, which holds because only header taps call this.
     */
    private void ordenar(){
        Equip primer = equips.get(0);
        equips.remove(0);
        // Name sorts A to Z by String.compareTo. Defeats and goals against sort lowest first, and
        // the other numeric columns highest first. Any other key, including "pos", falls through
        // to ascending position. Every numeric field compared must parse as an int, or the sort
        // throws.
        Collections.sort(equips, new Comparator<Equip>(){
            public int compare(Equip e1, Equip e2){
                switch(col){
                    case "nom": return e1.getNom().compareTo(e2.getNom());
                    case "pj": return Integer.compare(Integer.parseInt(e2.getPartitsJugats()), Integer.parseInt(e1.getPartitsJugats()));
                    case "v": return Integer.compare(Integer.parseInt(e2.getVictories()),Integer.parseInt(e1.getVictories()));
                    case "e": return Integer.compare(Integer.parseInt(e2.getEmpats()),Integer.parseInt(e1.getEmpats()));
                    case "d": return Integer.compare(Integer.parseInt(e1.getDerrotes()),Integer.parseInt(e2.getDerrotes()));
                    case "gf": return Integer.compare(Integer.parseInt(e2.getGolsFavor()),Integer.parseInt(e1.getGolsFavor()));
                    case "gc": return Integer.compare(Integer.parseInt(e1.getGolsContra()),Integer.parseInt(e2.getGolsContra()));
                    case "dg": return Integer.compare(Integer.parseInt(e2.getDiferenciaGols()),Integer.parseInt(e1.getDiferenciaGols()));
                    case "pts": return Integer.compare(Integer.parseInt(e2.getPunts()),Integer.parseInt(e1.getPunts()));
                }
                // per defecte, ordena per posició
                return Integer.compare(Integer.parseInt(e1.getPosicio()),Integer.parseInt(e2.getPosicio()));
            }
        });
        // Reverse, append, reverse puts the header back at index 0 while keeping the sorted order:
        // [a,b,c] becomes [c,b,a], then [c,b,a,H], then [H,a,b,c].
        Collections.reverse(equips);
        equips.add(primer);
        Collections.reverse(equips);
        clic++;
        // Refreshes the whole list, since sorting can move every row. It also rebinds the header
        // so negretaOrdre bolds the new column.
        notifyDataSetChanged();
    }

    /**
     * Moving the header from the front to the back and reversing the whole list flips the team
     * order and returns the header to index 0: [H,a,b,c] becomes [a,b,c,H], then [H,c,b,a].
     * Setting clic to 0 makes the next tap on the same column sort again.
     */
    private void reverse(){
        Equip primer = equips.get(0);
        equips.remove(0);
        equips.add(primer);
        Collections.reverse(equips);
        notifyDataSetChanged();
        clic = 0;
    }

    /**
     * Clears bold from the ten sortable header cells, then bolds the one matching col. Position is
     * the fallback for "pos" or any unknown key.
     */
    private void negretaOrdre(final MyClassificacioRecyclerViewAdapter.ViewHolder holder){
        holder.posicio.setTypeface(Typeface.DEFAULT);
        holder.nom.setTypeface(Typeface.DEFAULT);
        holder.partitsJugats.setTypeface(Typeface.DEFAULT);
        holder.guanyats.setTypeface(Typeface.DEFAULT);
        holder.empatats.setTypeface(Typeface.DEFAULT);
        holder.perduts.setTypeface(Typeface.DEFAULT);
        holder.golsFavor.setTypeface(Typeface.DEFAULT);
        holder.golsContra.setTypeface(Typeface.DEFAULT);
        holder.diferenciaGols.setTypeface(Typeface.DEFAULT);
        holder.punts.setTypeface(Typeface.DEFAULT);

        switch (col){
            case "nom": holder.nom.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            case "pj": holder.partitsJugats.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            case "v": holder.guanyats.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            case "e": holder.empatats.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            case "d": holder.perduts.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            case "gf": holder.golsFavor.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            case "gc": holder.golsContra.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            case "dg": holder.diferenciaGols.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            case "pts": holder.punts.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            default: holder.posicio.setTypeface(Typeface.DEFAULT_BOLD);
                break;
        }
    }
}
