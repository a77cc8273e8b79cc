/*
 * Writes operators into the DatabaseHelper's operator tables and reads them back by row id, by
 * table and by state code, checking that rows land only in the table they were written to. Each
 * insert takes an image path, a state code, a name and an operator code. Electricity has two rows
 * in states 21 and 7, gas one row in 21, water one row in 7, and insurance none.
 */
package recharge.duniya.services;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import recharge.duniya.services.Database.DatabaseHelper;
import recharge.duniya.services.pojo.OpretorsPojo.OperatorBean;

/** The operator cache that LoginActivity fills and BillPaymentActivity reads. */
@RunWith(RobolectricTestRunner.class)
public class OperatorCacheTest {
    @Test
    public void storesOperatorsPerTableAndFiltersByState() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // insertdata returns the new row id, which getallop uses to read the same row back.
        long id = db.insertdata("img/msedcl.png", "21", "MSEDCL", "31");
        db.insertdata("img/bses.png", "7", "BSES Rajdhani", "32");
        db.insertgasdata("img/mgl.png", "21", "Mahanagar Gas", "41");
        // An empty image path is accepted and stored like any other.
        db.insertwaterdata("", "7", "Delhi Jal Board", "51");

        OperatorBean stored = db.getallop(id);
        assertEquals("MSEDCL", stored.getOperatorname());
        assertEquals("31", stored.getOpcodenew());
        assertEquals(2, db.getallopretors().size());
        assertEquals(1, db.getallgasopretors().size());
        assertEquals(1, db.getallwateropretors().size());
        // The insurance table was never written to and must come back empty, not null.
        assertEquals(0, db.getallInsuranceopretors().size());

        List<OperatorBean> maharashtra = db.getallopretorsusingstate("21");
        assertEquals(1, maharashtra.size());
        assertEquals("img/msedcl.png", maharashtra.get(0).getOperator_img());
        assertEquals("Mahanagar Gas", db.getallGASopretorsusingstate("21").get(0).getOperatorname());
        // Mahanagar Gas is in state 21, so filtering gas by state 7 returns no rows even though
        // the water table has a row for 7.
        assertEquals(0, db.getallGASopretorsusingstate("7").size());
    }
}
