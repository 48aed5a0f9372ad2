/*
 * Lists a remitter's saved beneficiaries, each row showing bank details, a verified or unverified
 * status, an amount box, an IMPS or NEFT choice, and pay, verify and delete controls. Taps are not
 * handled here: each control passes the view, the whole list and the row position to one of three
 * callbacks registered through the setters. The pay callback also gets the typed amount and the
 * current transfer mode, which is one adapter-wide field updated by every row's radio group.
 */
package com.norvora.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvora.R;
import com.norvora.models.MobileVerifyDmt;

import java.util.List;

public class BeneficeryListAdapter extends RecyclerView.Adapter<BeneficeryListAdapter.MyViewHolder> {
    private OnItemClickListenerDMT mClickListener;
    private OnItemClickListenerVerify mVerifyClickListener;
    private OnclickDelete mdeleteclick;
    List<MobileVerifyDmt.Data> list;
    Context context;
    /**
     * Shared by all rows, not stored per beneficiary: picking NEFT in one row makes the next pay
     * tap in any row send NEFT until a row picks IMPS again. Starts as IMPS.
     */
    String mode = "IMPS";

    public BeneficeryListAdapter(List<MobileVerifyDmt.Data> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnItemDMTClickListener(final OnItemClickListenerDMT mItemDMTClickListener) {
        this.mClickListener = mItemDMTClickListener;
    }

    public void setOnItemVerifyClickListener(final OnItemClickListenerVerify mItemVerifyClickListener) {
        this.mVerifyClickListener = mItemVerifyClickListener;
    }

    public void setOnItemDeleteBene(final OnclickDelete delete) {
        this.mdeleteclick = delete;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_beneficery_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // position is the bind-time index captured by the listeners below, so callbacks find the
        // beneficiary as list.get(p).
        final MobileVerifyDmt.Data data = list.get(position);
        holder.txtdmt_name.setText(data.getName());
        holder.txtdmt_bankname.setText(data.getBankName());
        holder.txtdmt_accno.setText(data.getAccountNo());
        holder.txtdmt_ifsccode.setText(data.getIfscCode());
        holder.txtdmt_mobile.setText(data.getMobile());
        // A SUCCESS status, compared ignoring case, hides the verify button. Any other status,
        // or none, shows it.
        if (data.getStatus() != null && data.getStatus().equalsIgnoreCase("SUCCESS")) {
            holder.txtdmt_status.setText("Verified");
            holder.imgStatus.setBackgroundResource(R.drawable.tick);
            holder.btnverify.setVisibility(View.GONE);
        } else {
            holder.txtdmt_status.setText("Unverified");
            holder.imgStatus.setBackgroundResource(R.drawable.tick);
            holder.btnverify.setVisibility(View.VISIBLE);
        }

        // Only the two known radio ids change the mode; any other checked id leaves it as it was.
        holder.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId){
                case R.id.radioImps:
                    mode = "IMPS";
                    break;
                case R.id.radioNeft:
                    mode = "NEFT";
                    break;
            }
        });

        // The registered listener is called without a null check, so setOnItemDMTClickListener
        // must be called before the user can tap pay; the same holds for the verify and delete
        // setters below.
        holder.btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // An empty box shows a toast and sends nothing. Any other text, including spaces
                // or non-numbers, is passed on unparsed, and the box is cleared only after the
                // callback returns.
                if (holder.edtAmount.getText().toString().isEmpty()) {
                    Toast.makeText(context, "Please Enter Amount", Toast.LENGTH_SHORT).show();
                } else {
                    String amount = holder.edtAmount.getText().toString();
                    // Sends the mode as it stands at tap time, not at bind time.
                    mClickListener.onItemClickDMT(view, list, position, amount, mode);
                    holder.edtAmount.setText("");
                }
            }

        });

        // Verify can be tapped only on rows without a SUCCESS status, because those are the only
        // rows where the button is visible.
        holder.btnverify.setOnClickListener(view -> mVerifyClickListener.onItemClickVerify(view, list, position));

        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mdeleteclick.onclickDeleteListener(view, list, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtdmt_name, txtdmt_bankname, txtdmt_accno, txtdmt_ifsccode, txtdmt_mobile, txtdmt_status;
        Button btnPay, btnverify;
        EditText edtAmount;
        RadioGroup radioGroup;
        ImageView imgStatus, imgDelete;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            txtdmt_name = itemView.findViewById(R.id.txtdmt_name);
            txtdmt_bankname = itemView.findViewById(R.id.txtdmt_bankname);
            txtdmt_accno = itemView.findViewById(R.id.txtdmt_accno);
            txtdmt_ifsccode = itemView.findViewById(R.id.txtdmt_ifsccode);
            txtdmt_mobile = itemView.findViewById(R.id.txtdmt_mobile);
            txtdmt_status = itemView.findViewById(R.id.txtdmt_status);
            btnPay = itemView.findViewById(R.id.btnSubmitdmt);
            btnverify = itemView.findViewById(R.id.btnVerifydmt);
            edtAmount = itemView.findViewById(R.id.edtDmtAmount);
            radioGroup = itemView.findViewById(R.id.radioGroup);
            imgStatus = itemView.findViewById(R.id.imgStatus);
            imgDelete = itemView.findViewById(R.id.imgDelete);
        }
    }

    public interface OnItemClickListenerDMT {
        void onItemClickDMT(View view, List<MobileVerifyDmt.Data> list, int p, String Amaount, String mode);
    }

    public interface OnItemClickListenerVerify {
        void onItemClickVerify(View view, List<MobileVerifyDmt.Data> list, int p);
    }

    public interface OnclickDelete {
        void onclickDeleteListener(View view, List<MobileVerifyDmt.Data> list, int p);
    }

}
