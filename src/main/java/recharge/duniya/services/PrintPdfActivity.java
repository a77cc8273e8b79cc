/*
 * Shows a receipt for a completed recharge or money transfer and turns the on-screen receipt
 * layout into a file. The receipt is filled from public static fields, which must be set before
 * the activity is created. onCreate picks the labels from STATUSDATA and fills the views. The
 * print button calls createPdf, which renders the layout to a bitmap, places it on one A4 page
 * with iText, writes Recharge.pdf or Money.pdf to external storage, and then calls
 * openGeneratedPDF to view it through a FileProvider URI. share renders the same layout and sends
 * it as a PNG instead.
 */
package recharge.duniya.services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.itextpdf.text.BadElementException;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PrintPdfActivity extends AppCompatActivity {
    ImageView back;
    LinearLayout layout;
    Button print;
    /**
     * Receipt data arrives through statics rather than the Intent, so values from a previous
     * launch stay until overwritten. STATUSDATA equal to TRUE, in any case, selects the recharge
     * wording and Recharge.pdf. Any other value, including the empty default, selects money
     * transfer.
     */
    public static String accountnumber="", benyficry="", amount="", opiddd="", da="", txid="",STATUSDATA="";
    TextView acno,bname,amt,gt,oid,reciptno,reciveamt,date,name,Email,phon;
    TextView textView,acttxt,benytxt,title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_pdf);
        back=findViewById(R.id.back);
        acttxt=findViewById(R.id.acttxt);
        benytxt=findViewById(R.id.benytxt);
        textView=findViewById(R.id.textView);
        textView.setLinkTextColor(Color.BLUE);
        // The span's onClick is empty, so the linked words are styled and tappable but trigger
        // nothing.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {

            }
        };
        makeLinks(textView, new String[]{"Terms And Condition"}, new ClickableSpan[]{clickableSpan});
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        layout=findViewById(R.id.layout);

        print=findViewById(R.id.print);
        acno=findViewById(R.id.acno);
        bname=findViewById(R.id.bname);
        amt=findViewById(R.id.amt);
        gt=findViewById(R.id.gt);
        oid=findViewById(R.id.oid);
        reciptno=findViewById(R.id.reciptno);
        reciveamt=findViewById(R.id.reciveamt);
        date=findViewById(R.id.date);
        name=findViewById(R.id.name);
        Email=findViewById(R.id.email);
        phon=findViewById(R.id.phon);
        title=findViewById(R.id.title);
        // Name, email and phone come from the UserDetail preferences; a missing key shows as
        // nothing after its label.
        SharedPreferences userDetail=getSharedPreferences("UserDetail",MODE_PRIVATE);
        String userName=userDetail.getString("Name", "");
        String emailid=userDetail.getString("email", "");
        String mobile=userDetail.getString("MOBILENUMBER", "");
        if(STATUSDATA.equalsIgnoreCase("TRUE")){
            acttxt.setText("Number");
            benytxt.setText("Operator Name");
            title.setText("Recharge Report");
        }else{
            acttxt.setText("A/C No.");
            benytxt.setText("Beneficary Name");
            title.setText("Money Transfer Report");
        }

        name.setText("Name : "+userName);
        Email.setText("Email : "+emailid);
        phon.setText("Phone : "+mobile);
        // Concatenating with an empty string means a null static is displayed as the word null. gt
        // and amt both show the same amount.
        acno.setText(""+accountnumber);
        bname.setText(""+benyficry);
        gt.setText(""+amount);
        amt.setText(""+amount);
        reciveamt.setText("Receive Amount Rs: "+amount);
        oid.setText("Operator ID: "+opiddd);
        date.setText("Date: "+da);
        reciptno.setText("Receipt No : "+txid);

        print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is hidden before the capture and nothing here shows it again, so this
                // button can produce at most one PDF per visit.
                print.setVisibility(View.GONE);
                createPdf();
            }
        });
    }


    private void createPdf(){
        // Lays the layout out at its measured size from the origin and builds its drawing cache,
        // so the whole measured receipt is drawn into a single bitmap.
        layout.setDrawingCacheEnabled(true);
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
        layout.buildDrawingCache(true);
        Bitmap b = Bitmap.createBitmap(layout.getDrawingCache());
        layout.setDrawingCacheEnabled(true);

        // A4 page with the Document's default margins; the writer has to be attached before the
        // document is opened.
        Document document = new Document(PageSize.A4);
        String dest = Environment.getExternalStorageDirectory().toString();
        File file;
        // The file name follows STATUSDATA and must match the one openGeneratedPDF rebuilds.
        // FileOutputStream overwrites any earlier file with that name.
        if(STATUSDATA.equalsIgnoreCase("TRUE")){
            file = new File(dest+"/Recharge.pdf");
        }
        else
            file = new File(dest+"/Money.pdf");

        // If the writer can't be created, the method returns before anything is added, so only the
        // failure toast is shown.
        try {
            PdfWriter.getInstance(document, new FileOutputStream(file));
        } catch (DocumentException e) {
            e.printStackTrace();
            Toast.makeText(PrintPdfActivity.this,"PDF could not be created!", Toast.LENGTH_SHORT).show();
            return;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(PrintPdfActivity.this,"PDF could not be created!", Toast.LENGTH_SHORT).show();
            return;
        }

        // The bitmap is encoded as lossless PNG in memory because Image.getInstance takes encoded
        // image bytes.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, stream);
        Image image = null;
        try {
            image = Image.getInstance(stream.toByteArray());
            // Scales the image to fill the width between the margins. A4 is 595 points wide and
            // the default margins are 36 each, leaving 523, so a 1046-pixel-wide capture gets 523
            // / 1046 × 100 = 50 percent.
            float scaler = ((document.getPageSize().getWidth() - document.leftMargin()
                    - document.rightMargin() - 0) / image.getWidth()) * 100;
            image.scalePercent(scaler);
            image.setAlignment(Image.ALIGN_MIDDLE);

            // open() is called only after PdfWriter.getInstance has bound the document to the
            // file, which iText needs before add.
            if (!document.isOpen()) {
                document.open();
            }

            document.add(image);
        } catch (BadElementException e) {
            // Failures while building or adding the image are only logged. The document is still
            // closed, and the success toast and viewer still run.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        catch (DocumentException e) {
            e.printStackTrace();
        }

        // Closing finishes the PDF and flushes it to the file; it is reached only if open() ran.
        if (document.isOpen()) {
            document.close();
        }
        Toast.makeText(PrintPdfActivity.this,"PDF is created!!!", Toast.LENGTH_SHORT).show();
        openGeneratedPDF();
    }


    /**
     * Rebuilds the path createPdf wrote and asks any PDF viewer to open it, granting read access
     * to the content URI. FLAG_ACTIVITY_NO_HISTORY keeps the viewer out of the back stack once the
     * user leaves it. If no app handles application/pdf, nothing happens and no message is shown.
     */
    private void openGeneratedPDF(){
        String attachPath;

        Uri uri;
        if(STATUSDATA.equalsIgnoreCase("TRUE")){
            attachPath ="/Recharge.pdf";
             uri=getFileUri(PrintPdfActivity.this, attachPath);
        }else{
            attachPath ="/Money.pdf";
             uri=getFileUri(PrintPdfActivity.this, attachPath);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri,"application/pdf");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                Intent.FLAG_ACTIVITY_NO_HISTORY);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * Resolves fileName against the external storage root, the same directory createPdf writes to,
     * and returns null when that storage isn't mounted. The context argument is not read.
     */
    public File getFile(Context context, String fileName) {
        boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (!isSDPresent) {
            return null;
        }
        File filePath = Environment.getExternalStorageDirectory();
        return new File(filePath, fileName);
    }

    /**
     * The authority must match a FileProvider declared by the app, and the file must lie under a
     * path that provider exposes; otherwise getUriForFile throws IllegalArgumentException.
     */
    public Uri getFileUri(Context context, String attachPath) {
        Uri attachUri = FileProvider.getUriForFile(context, "recharge.duniya.services.provider", getFile(context, attachPath));
        return attachUri;
    }

    /**
     * Makes each links[i] in the TextView's current text clickable with clickableSpans[i]. Both
     * arrays are read by the same index, so clickableSpans needs at least as many entries as
     * links. Only the first occurrence of each link gets a span. The text must contain the link,
     * because indexOf returns -1 otherwise and setSpan rejects that range.
     */
    public void makeLinks(TextView textView, String[] links, ClickableSpan[] clickableSpans) {
        SpannableString spannableString = new SpannableString(textView.getText());
        for (int i = 0; i < links.length; i++) {
            ClickableSpan clickableSpan = clickableSpans[i];
            String link = links[i];

            int startIndexOfLink = textView.getText().toString().indexOf(link);
            spannableString.setSpan(clickableSpan, startIndexOfLink,
                    startIndexOfLink + link.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setHighlightColor(Color.TRANSPARENT); // prevent TextView change background when highlight
        // LinkMovementMethod is what routes taps on the text to ClickableSpan.onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }


    /**
     * Captures the receipt layout the same way createPdf does and offers it as a PNG to whichever
     * app the user picks from the chooser. The view argument is not read.
     */
    public void share(View view) {

        layout.setDrawingCacheEnabled(true);
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
        layout.buildDrawingCache(true);

        Bitmap b = Bitmap.createBitmap(layout.getDrawingCache());
        layout.setDrawingCacheEnabled(true);
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // If writing the file fails, getLocalBitmapUri returns null and the chooser still opens
        // with a null stream extra.
        intent.putExtra(Intent.EXTRA_STREAM, getLocalBitmapUri(b));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share using"));

    }
    /**
     * Writes the bitmap to the app's own Pictures directory under a timestamped name, so each
     * share creates a new file and nothing here removes old ones. The PNG encoder ignores the
     * quality value of 50.
     */
    private Uri getLocalBitmapUri(Bitmap bmp) {
        Uri bmpUri = null;
        try {
            File file =  new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");

            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 50,out);
            out.close();
            bmpUri = Uri.fromFile(file);

            // This content URI replaces the file URI from the previous assignment and is the value
            // returned.
            bmpUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }
}
