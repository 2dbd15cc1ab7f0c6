package app.handlers;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.dalvenix.logify.DetailsScreen;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

public class DatePickerClickListener implements View.OnClickListener {
    public final DetailsScreen screen;

    public DatePickerClickListener(DetailsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // The dialog opens on today's date. The chosen date replaces screen.dates and reloads
        // details for that date.
        DatePickerDialog dialog = new DatePickerDialog(screen, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based. It indexes getMonths directly but is shown plus one.
                String monthName = new DateFormatSymbols(Locale.getDefault()).getMonths()[monthOfYear];
                // Values below 10 get a leading zero
                String mYear = year < 10 ? "0" : "";
                String mDay = dayOfMonth < 10 ? "0" : "";
                String mMonth = (monthOfYear + 1) < 10 ? "0" : "";
                // For example, day 5 with monthOfYear 2 gives "05/03/" plus the year, and "05
                // March" in an English locale.
                screen.dates = new String[]{
                        mDay + dayOfMonth + "/"
                                + mMonth + (monthOfYear + 1) + "/" + mYear + year, mDay + dayOfMonth
                        + " " + monthName};
                screen.loadDetailsForRange(screen.dates);
            }
        }, year, month, day);
        dialog.show();
    }
}
