/*
 * Collects name, phone, email and restaurant name from four fields and sends them to SIGNUP_URL as
 * one JSON string. Input is checked only for emptiness; the JSON object is built with Gson and
 * posted as the single form field "signup" through a Volley request.
 */
package com.veltania.digiralmenupad;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Collects signup details and posts them as one JSON string; the screen closes once the server
 * has answered, and stays open with its fields after a failed request.
 */
public class SignupActivity extends Activity {
Button back,SignUp;
    EditText Name,Phone,Email,Res_name;
    /**
     * Static endpoint used for every signup request.
     */
    private static String SIGNUP_URL = "https://menu-backend.example/webservices/signUp.php";
    JSONArray jsonArray;
    JSONObject finalobject;
    /**
     * Copies of the field texts taken on each Sign Up press.
     */
    String name,phone,email,res;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_up);
        back= findViewById(R.id.signup_back_button);
        SignUp= findViewById(R.id.button_signup);
        Name= findViewById(R.id.editText_name);
        Email= findViewById(R.id.editText_email);
        Phone= findViewById(R.id.editText_number);
        Res_name= findViewById(R.id.editText_res_name);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name=Name.getText().toString();
                phone=Phone.getText().toString();
                email=Email.getText().toString();
                res=Res_name.getText().toString();
                // The non-short-circuit | still tests all four fields; any empty one stops the
                // request with a toast.
                if (name.length()==0|phone.length()==0|email.length()==0|res.length()==0){
                    Toast.makeText(getApplicationContext(),"Please fill all fields",Toast.LENGTH_SHORT).show();
                }else {
                    JsonObject obj=new JsonObject();
                    obj.addProperty("name",name);
                    obj.addProperty("phone_number",phone);
                    obj.addProperty("email",email);
                    obj.addProperty("restaurant_name",res);
                    Gson gson = new Gson();
                    String str = gson.toJson(obj);
                    SignUp(str);
                }

            }
        });
    }
    /**
     * Sends the prepared JSON string; the result is reported only by toast.
     */
    private void SignUp(final String signup) {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                SIGNUP_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response", response);
                Toast.makeText(getApplicationContext(),"Your request has been submitted",Toast.LENGTH_LONG).show();
                // Any reply from the server counts as success: the body is logged, not parsed, and
                // the screen closes.
                finish();
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error the screen stays open with the typed values, so the user can press Sign
                // Up again.
                Toast.makeText(getApplicationContext(),"Your request could not be sent, please try again",Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Posting parameters to signup url
                Map<String, String> params = new HashMap<String, String>();
                // The whole JSON text is the value of one form parameter named "signup", not the
                // request body.
                params.put("signup", signup);
                return params;
            }
        };
        // Adding request to request queue

        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(strReq);
    }
}
