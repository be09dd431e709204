/*
 * Checks each bill-pay, travel and donation screen through one parameterised test class, with one
 * row per screen from screens() fed to the constructor. openFromDashboard reaches a screen the way
 * a user does: it clicks the dashboard button, then builds the screen from the intent the
 * dashboard fired. submitGoodInput fills whatever the row names, which may be a choice list, text
 * fields or date fields, and leaves the processing dialog up. The two tests then drive the clock
 * with pass to check the timed dialogs, first with the screen open and then with it destroyed
 * mid-process.
 */
package com.gallelix.annapurnaconsultancy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.AutoCompleteTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The bill-pay, travel and donation screens: each opens from its dashboard button, lists its
 * choices, refuses an empty form with its own toast, and on good input shows the processing
 * dialog for 2 s, then its result for 3 s, then closes.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ServiceScreensTest extends ApiTestBase {

    /**
     * Marks a row with no choice list, so submitGoodInput skips that step; the bus, flight and
     * hotel rows use it.
     */
    private static final int NONE = 0;
    /**
     * An empty array, so the date loop in submitGoodInput does nothing for screens without date
     * fields.
     */
    private static final int[] NO_DATES = {};

    /**
     * Packs one row in the exact order the constructor takes its arguments; the simple class name
     * goes first so the {0} label names the screen.
     */
    private static Object[] screen(Class<? extends Activity> screen, int button, int picker, int[] fields,
                                   int[] dates, int submit, String emptyToast, String result) {
        return new Object[]{screen.getSimpleName(), screen, button, picker, fields, dates, submit, emptyToast, result};
    }

    /**
     * The runner builds one test instance per row and labels it by element 0, the screen's simple
     * name.
     */
    @Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        return Arrays.asList(
                screen(ElectricityActivity.class, R.id.btnElectricity, R.id.spnElectricityOperator,
                        new int[]{R.id.edtConsumerNumber}, NO_DATES, R.id.btnFetchBill, "Select Operator", "Bill Fetched Successfully"),
                screen(WaterActivity.class, R.id.btnWater, R.id.spnWaterBoard,
                        new int[]{R.id.edtWaterConsumerId}, NO_DATES, R.id.btnFetchWaterBill, "Select Board", "Water Bill Fetched"),
                screen(BroadbandActivity.class, R.id.btnBroadband, R.id.spnBroadbandOperator,
                        new int[]{R.id.edtBroadbandUser}, NO_DATES, R.id.btnFetchBroadband, "Select Operator", "Broadband Bill Fetched"),
                screen(CableTvActivity.class, R.id.btnCableTv, R.id.spnCableOperator,
                        new int[]{R.id.edtCableAccountNumber}, NO_DATES, R.id.btnFetchCableBill, "Select Operator", "Cable TV Bill Fetched"),
                screen(PipedGasActivity.class, R.id.btnPipedGas, R.id.spnPipedGasOperator,
                        new int[]{R.id.edtPipedGasConsumerId}, NO_DATES, R.id.btnFetchPipedGas, "Select Operator", "Piped Gas Bill Fetched"),
                screen(BookCylinderActivity.class, R.id.btnBookCylinder, R.id.spnLpgOperator,
                        new int[]{R.id.edtLpgConsumerId}, NO_DATES, R.id.btnFetchCylinder, "Select Operator", "Cylinder Booking Info Fetched"),
                screen(PrepaidMeterActivity.class, R.id.btnPrepaidMeter, R.id.spnPrepaidMeter,
                        new int[]{R.id.edtMeterNumber}, NO_DATES, R.id.btnFetchPrepaidBill, "Select Operator", "Prepaid Meter Details Fetched"),
                screen(MunicipalTaxActivity.class, R.id.btnMunicipalTax, R.id.spnMunicipalCorp,
                        new int[]{R.id.edtPropertyId}, NO_DATES, R.id.btnFetchTax, "Select Corporation", "Tax Due"),
                screen(InsuranceActivity.class, R.id.btnInsurance, R.id.spnInsuranceProvider,
                        new int[]{R.id.edtPolicyNumber}, NO_DATES, R.id.btnFetchInsurance, "Select Provider", "Bill Fetched Successfully"),
                screen(LoanRepaymentActivity.class, R.id.btnLoanRepayment, R.id.spnLoanLender,
                        new int[]{R.id.edtLoanAccountNumber}, NO_DATES, R.id.btnFetchLoan, "Select Lender", "Loan Details Fetched"),
                screen(EducationFeeActivity.class, R.id.btnEducationFees, R.id.spnEducationType,
                        new int[]{R.id.edtStudentId}, NO_DATES, R.id.btnFetchEducationBill, "Select Fee Type", "Education Fee Fetched"),
                screen(EChallanActivity.class, R.id.btnEchallan, R.id.spnEChallanOperator,
                        new int[]{R.id.edtVehicleNumber}, NO_DATES, R.id.btnFetchChallan, "Select Operator", "No Pending Challans Found"),
                screen(FastagActivity.class, R.id.btnFastag, R.id.spnFastagOperator,
                        new int[]{R.id.edtVehicleNumber}, NO_DATES, R.id.btnFetchFastag, "Select Operator", "FasTag Bill Fetched"),
                screen(EvRechargeActivity.class, R.id.btnEvRecharge, R.id.spnEvOperator,
                        new int[]{R.id.edtEvConsumerId}, NO_DATES, R.id.btnFetchEvBill, "Select Operator", "Bill Fetched Successfully"),
                screen(NcmcActivity.class, R.id.btnNcmc, R.id.spnNcmcOperator,
                        new int[]{R.id.edtCardNumber, R.id.edtNcmcAmount}, NO_DATES, R.id.btnRechargeNcmc, "Select Operator", "NCMC Recharge Successful"),
                screen(InternationalRoamingActivity.class, R.id.btnInternationalRoaming, R.id.spnIROperator,
                        new int[]{R.id.edtIRMobile, R.id.edtIRAmount}, NO_DATES, R.id.btnIRRecharge, "Select Operator", "International Roaming Recharge Successful"),
                screen(MobilePostpaidActivity.class, R.id.btnMobilePostpaid, R.id.spnPostpaidOperator,
                        new int[]{R.id.edtPostpaidNumber}, NO_DATES, R.id.btnFetchPostpaidBill, "Select Operator", "Postpaid Bill Fetched Successfully"),
                screen(CreditCardBillActivity.class, R.id.btnCreditCardBill, R.id.spnCreditCardOperator,
                        new int[]{R.id.edtCardNumber}, NO_DATES, R.id.btnFetchCreditCardBill, "Select Operator", "Credit Card Bill Fetched Successfully"),
                screen(CreditCardActivity.class, R.id.btnCreditCard, R.id.spnCreditCardOperator,
                        new int[]{R.id.edtCardNumber}, NO_DATES, R.id.btnFetchCreditCardBill, "Select Bank", "Credit Card Bill Payment Successful"),
                screen(NpsActivity.class, R.id.btnNpsCollection, R.id.spnNpsOperator,
                        new int[]{R.id.edtPranNumber, R.id.edtNpsAmount}, NO_DATES, R.id.btnPayNps, "Select Operator", "Payment Successful"),
                screen(DevotionActivity.class, R.id.btnDevotion, R.id.spnDevotionPlace,
                        new int[]{R.id.edtDevoteeName, R.id.edtDonationAmount}, NO_DATES, R.id.btnDonate, "Select Place", "Donation Successful"),
                screen(DonationActivity.class, R.id.btnDonation, R.id.spnDonationType,
                        new int[]{R.id.edtDonorName, R.id.edtDonationAmount}, NO_DATES, R.id.btnDonate, "Select Donation Type", "Donation Successful"),
                screen(BusActivity.class, R.id.btnBus, NONE, new int[]{R.id.edtBusFrom, R.id.edtBusTo},
                        new int[]{R.id.edtBusDate}, R.id.btnBusSearch, "Enter From City", "12 buses found"),
                screen(FlightActivity.class, R.id.btnFlight, NONE, new int[]{R.id.edtFlightFrom, R.id.edtFlightTo},
                        new int[]{R.id.edtFlightDate}, R.id.btnFlightSearch, "Enter From Airport/City", "5 flights found"),
                screen(HotelActivity.class, R.id.btnHotel, NONE, new int[]{R.id.edtHotelCity},
                        new int[]{R.id.edtCheckIn, R.id.edtCheckOut}, R.id.btnHotelSearch, "Enter City", "20 hotels found in 1234567890123456"));
    }

    /** Each of these screens by the dashboard button that opens it. */
    static final Map<Integer, Class<?>> DASHBOARD_BUTTONS = new LinkedHashMap<>();

    static {
        // Keys on element 2, the button, and maps to element 1, the screen class; LinkedHashMap
        // keeps the row order, and a later row with the same button would replace an earlier one.
        for (Object[] screen : screens()) DASHBOARD_BUTTONS.put((Integer) screen[2], (Class<?>) screen[1]);
    }

    private final Class<? extends Activity> screenClass;
    private final int button, picker, submit;
    private final int[] fields, dates;
    private final String emptyToast, result;

    /**
     * The first argument only feeds the runner's label; the rest arrive in the order screen packs
     * them.
     */
    public ServiceScreensTest(String name, Class<? extends Activity> screenClass, int button, int picker,
                              int[] fields, int[] dates, int submit, String emptyToast, String result) {
        this.screenClass = screenClass;
        this.button = button;
        this.picker = picker;
        this.fields = fields;
        this.dates = dates;
        this.submit = submit;
        this.emptyToast = emptyToast;
        this.result = result;
    }

    /**
     * Builds the screen from the intent the dashboard started, not a fresh one, so any extras the
     * dashboard adds reach the screen too.
     */
    private ActivityController<? extends Activity> openFromDashboard() {
        MainActivity dashboard = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(dashboard, button);
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        // Fails if the button opens a different activity than the row expects.
        assertEquals(screenClass.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screenClass, intent).setup();
    }

    /** Fills the form with good input and submits it: the processing dialog shows. */
    private void submitGoodInput(Activity activity) {
        // Rows with a choice list must offer at least one entry; choosing the first one is what
        // stops the empty-form toast for the picker.
        if (picker != NONE) {
            AutoCompleteTextView choices = activity.findViewById(picker);
            assertTrue(choices.getAdapter().getCount() > 0);
            choices.setText(choices.getAdapter().getItem(0).toString());
        }
        // Every field gets the same 16-digit string; for the hotel row it lands in the city field,
        // which is why that row expects the result to end in it.
        for (int field : fields) type(activity, field, "1234567890123456");
        for (int date : dates) {
            // Clicking the date field must open a DatePickerDialog; the cast fails if latestDialog
            // returns another kind of dialog.
            click(activity, date);
            DatePickerDialog picker = (DatePickerDialog) latestDialog();
            // DatePickerDialog months are zero-based, so 11 shows as 12 in the expected field
            // text.
            picker.updateDate(2026, 11, 25);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // pass(0) moves no time forward; the field text is read only after this call.
            pass(0);
            assertEquals("25-12-2026", text(activity, date));
        }
        click(activity, submit);
        // The processing dialog is told apart from the result dialog because it has no
        // successTextView.
        assertTrue("processing", latestDialog().isShowing() && latestDialog().findViewById(R.id.successTextView) == null);
    }

    @Test
    public void opensFromDashboardValidatesShowsResultAndCloses() {
        Activity activity = openFromDashboard().get();
        // Submitting the untouched form must give the row's toast and open no dialog, so
        // validation runs before any processing starts.
        click(activity, submit);
        assertEquals(emptyToast, ShadowToast.getTextOfLatestToast());
        assertNull(latestDialog());

        submitGoodInput(activity);
        // 2000 ms takes the processing dialog to the result dialog; startsWith lets the result
        // text carry more after the expected prefix.
        pass(2000);
        assertTrue(dialogText(R.id.successTextView).startsWith(result));
        // Another 3000 ms, 5 s in total, must leave the screen finishing.
        pass(3000);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screenClosedWhileProcessingShowsNoResultLater() {
        ActivityController<? extends Activity> screen = openFromDashboard();
        submitGoodInput(screen.get());
        Dialog processing = latestDialog();
        // Destroys the screen while the processing dialog is still up, before any delayed step has
        // run.
        screen.pause().stop().destroy();
        pass(5000);
        // 5000 ms covers both delays; the latest dialog must still be the processing one, so no
        // result dialog appears for a destroyed screen.
        assertSame(processing, latestDialog());
    }
}
