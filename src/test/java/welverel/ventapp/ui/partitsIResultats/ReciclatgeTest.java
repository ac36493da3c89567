package welverel.ventapp.ui.partitsIResultats;

import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import welverel.ventapp.R;
import welverel.ventapp.objectes.Equip;
import welverel.ventapp.objectes.Jornada;
import welverel.ventapp.objectes.Partit;
import welverel.ventapp.ui.jornades.MyJornadaRecyclerViewAdapter;

import static org.junit.Assert.assertEquals;

/** A row recycled from a scheduled match shows the next match's status, not the old schedule. */
@RunWith(RobolectricTestRunner.class)
public class ReciclatgeTest {

    private static Partit partit(String previst) {
        Partit p = new Partit(new Equip("A", null, null), new Equip("B", null, null), null, null, "18:00", "05/03/2022", "Camp", null);
        p.setJornada("Jornada 1");
        p.setPrevist(previst);
        return p;
    }

    @Test
    public void calendarRow() {
        List<Partit> partits = Arrays.asList(partit("18:00"), partit("Cancel·lat"));
        MypartitRecyclerViewAdapter adapter = new MypartitRecyclerViewAdapter(partits, null);
        MypartitRecyclerViewAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.guio.getVisibility());
        assertEquals("Suspès", row.guio.getText().toString());
        assertEquals(View.INVISIBLE, row.data.getVisibility());
    }

    @Test
    public void roundSlot() {
        Jornada scheduled = new Jornada(), postponed = new Jornada();
        scheduled.setPartits(Arrays.asList(partit("18:00")));
        postponed.setPartits(Arrays.asList(partit("Aplaçat")));
        MyJornadaRecyclerViewAdapter adapter = new MyJornadaRecyclerViewAdapter(Arrays.asList(scheduled, postponed), null);
        MyJornadaRecyclerViewAdapter.ViewHolder card = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(card, 0);
        adapter.onBindViewHolder(card, 1);
        assertEquals(View.VISIBLE, card.guioPartit1.getVisibility());
        assertEquals("Aplaçat", card.guioPartit1.getText().toString());
        assertEquals(View.INVISIBLE, card.itemView.findViewById(R.id.dataPartit1Jornada).getVisibility());
    }
}
