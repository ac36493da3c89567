package welverel.ventapp.ui.classificacio;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import welverel.ventapp.Hoste;
import welverel.ventapp.MainActivity;
import welverel.ventapp.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J7 standings: the table, its header sort and reverse, the club's bold row, landscape streaks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ClassificacioTest {

    @Rule
    public final Hoste.Lloc lloc = new Hoste.Lloc();
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void start() {
        main = Hoste.startApp();
        Hoste.open(main, R.id.nav_classificacio);
        list = Hoste.list(main);
    }

    private List<String> clubs() {
        List<String> clubs = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            clubs.add(((TextView) list.getChildAt(i).findViewById(R.id.nomEquipTextViewClassificacio)).getText().toString());
        return clubs;
    }

    private static boolean bold(TextView cell) {
        return (cell.getTypeface().getStyle() & Typeface.BOLD) != 0;
    }

    private void tapHeader(int cell) {
        list.getChildAt(0).findViewById(cell).performClick();
        Hoste.waitFor(() -> !list.isLayoutRequested());
    }

    @Test
    public void tableComesFromTheScoresWithTheHeaderFirstAndTheClubInBold() {
        assertEquals(Arrays.asList("POS CLUB P V E D GF GC DG PTS", "1 La Ventafocs 3 2 1 0 6 2 4 7", "2 UE Carbassa 2 2 0 0 4 2 2 6",
                "3 CE Les Fades 3 1 1 1 4 2 2 4", "4 AE Rellotge 2 0 2 0 1 1 0 2", "5 CF Sabatilla 2 0 0 2 1 4 -3 0",
                "6 CD Palau 2 0 0 2 1 6 -5 0"), Hoste.rows(list));
        assertTrue(bold(list.getChildAt(1).findViewById(R.id.nomEquipTextViewClassificacio)));
        assertFalse(bold(list.getChildAt(2).findViewById(R.id.nomEquipTextViewClassificacio)));
    }

    @Test
    public void headerCellSortsByItsColumnAndASecondTapReverses() {
        tapHeader(R.id.golsContraeTxtViewClassificacio);
        // goals against, fewest first; ties keep their order
        assertEquals(Arrays.asList("CLUB", "AE Rellotge", "La Ventafocs", "UE Carbassa", "CE Les Fades", "CF Sabatilla", "CD Palau"), clubs());
        assertTrue(bold(list.getChildAt(0).findViewById(R.id.golsContraeTxtViewClassificacio)));

        tapHeader(R.id.golsContraeTxtViewClassificacio);
        assertEquals(Arrays.asList("CLUB", "CD Palau", "CF Sabatilla", "CE Les Fades", "UE Carbassa", "La Ventafocs", "AE Rellotge"), clubs());

        tapHeader(R.id.nomEquipTextViewClassificacio);
        assertEquals(Arrays.asList("CLUB", "AE Rellotge", "CD Palau", "CE Les Fades", "CF Sabatilla", "La Ventafocs", "UE Carbassa"), clubs());

        tapHeader(R.id.victoriesTextViewClassificacio);
        assertEquals(Arrays.asList("CLUB", "La Ventafocs", "UE Carbassa", "CE Les Fades", "AE Rellotge", "CD Palau", "CF Sabatilla"), clubs());
    }

    @Test
    public void aTeamRowRecycledFromTheHeaderOrTheClubNeitherSortsNorShowsBold() {
        MyClassificacioRecyclerViewAdapter adapter = (MyClassificacioRecyclerViewAdapter) list.getAdapter();
        MyClassificacioRecyclerViewAdapter.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 3);
        row.nom.performClick();
        Hoste.waitFor(() -> !list.isLayoutRequested());
        assertEquals(Arrays.asList("CLUB", "La Ventafocs", "UE Carbassa", "CE Les Fades", "AE Rellotge", "CF Sabatilla", "CD Palau"), clubs());

        adapter.onBindViewHolder(row, 1);
        adapter.onBindViewHolder(row, 2);
        assertFalse(bold(row.nom));
    }

    @Test
    public void leavingWhileTheTableLoadsStillFreesTheOrientation() {
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        ((SwipeRefreshLayout.OnRefreshListener) Hoste.current(main)).onRefresh();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR, main.getRequestedOrientation());

        Hoste.open(main, R.id.nav_home);
        held.forEach(Runnable::run);
        Hoste.waitFor(() -> main.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    @Test
    @Config(qualifiers = "+xhdpi")
    public void landscapeShowsTheStreaksColouredForWinsAndDefeats() {
        RuntimeEnvironment.setQualifiers("+land");
        Configuration landscape = main.getResources().getConfiguration();
        main.onConfigurationChanged(landscape);
        list = Hoste.list(main);
        Hoste.waitFor(() -> list.getChildCount() == 7 && !list.isLayoutRequested());

        assertEquals("POS CLUB RATXA FORMA P V E D GF GC DG PTS", Hoste.rows(list).get(0));
        assertEquals("1 La Ventafocs V1 VEV 3 2 1 0 6 2 4 7", Hoste.rows(list).get(1));
        TextView win = list.getChildAt(1).findViewById(R.id.ratxa1TextViewClassificacio);
        TextView defeat = list.getChildAt(6).findViewById(R.id.ratxa1TextViewClassificacio);
        assertEquals("D2", defeat.getText().toString());
        assertEquals(main.getResources().getColor(R.color.victoria), win.getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.derrota), defeat.getCurrentTextColor());
        assertEquals(main.getResources().getDimension(R.dimen.mida_text_classificacio_horitzontal), win.getTextSize(), 0.5f);
    }
}
