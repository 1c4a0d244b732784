/*
 * Shows one employee's profile, lets the user edit name, employee number and service skills, and
 * saves them to the server. initData sends a GET for the employee given by the employeeId extra,
 * and updateView fills the form from the parsed EmployeeInfo. Skills are chosen in
 * ServiceCapabilityActivity and come back through onActivityResult, where serviceName rebuilds
 * both the display text and the id array sent with the save. Both requests are answered in
 * onSucceed, told apart by their request ids; a successful save also refreshes the cached
 * USER_INFO when the edited employee is the logged-in user, then finishes with result 3.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.cn.Glide.GlideUtils;
import com.cn.activity.BaseTakePhotoActivity;
import com.cn.entity.CommonalityModel;
import com.cn.welmevex.beidou.cars.bean.EmployeeInfo;
import com.cn.welmevex.beidou.cars.bean.EmployeeSkillInfo;
import com.cn.welmevex.beidou.cars.constants.Constants;
import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.zalrovo.HttpApi;
import com.cn.zalrovo.NetWorkListener;
import com.cn.zalrovo.okHttpModel;
import com.cn.renmeto.ACache;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.Config;
import com.cn.renmeto.JsonParse;
import com.cn.renmeto.OtherUtilities;
import com.cn.renmeto.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EmployeeInfoActivity extends BaseTakePhotoActivity implements View.OnClickListener,NetWorkListener{

	/**
	 * Request id for the profile GET, distinguishing its response from the
	 * Constants.COMMIT_EMPLOYEE_INFO save response in onSucceed.
	 */
	private static final int GET_EMPLOYEE_INFO = 50;
	private TextView titleText;
	private EditText userName;
	private TextView userMoblie;
	private TextView userRole,employeeContent;
	private EditText employeeNo;
	private String employeeId;
	private String userId = "";
	private ImageView userImage;
	private ACache aCache;
	private TextView backButton;
	/**
	 * Ability ids of the selected skills, built only by serviceName; it stays null until a skill
	 * selection returns, so abilityIdJson is sent only after the user changed skills.
	 */
	private JSONArray myJSONArray;
	private int type;

	/**
	 * Current skill list, replaced by the loaded profile and by each picker result, and passed to
	 * ServiceCapabilityActivity as its starting state.
	 */
	private List<EmployeeSkillInfo> abilitys = new ArrayList<>();

	@Override
	protected void init() {
		setContentView(R.layout.employee_info_activity);
		ActivityTaskManager.putActivity("EmployeeInfoActivity", this);
		aCache = ACache.get(this);
	}

	@Override
	protected void initView() {
		titleText =(TextView) findViewById(android.R.id.title);
		backButton = (TextView) findViewById(android.R.id.button1);
		userName = (EditText) findViewById(R.id.user_name);
		userMoblie = (TextView) findViewById(R.id.user_moblie);
		userRole = (TextView) findViewById(R.id.user_role);
		employeeNo = (EditText) findViewById(R.id.employee_no);
		employeeContent = (TextView)findViewById(R.id.employeeContent);
		userImage = (ImageView) findViewById(R.id.user_image);
		findViewById(R.id.save).setVisibility(View.VISIBLE);
		findViewById(R.id.save).setOnClickListener(this);
		findViewById(R.id.employee_skill_layout).setOnClickListener(this);
		findViewById(R.id.user_name_layout).setOnClickListener(this);
		userName.setOnClickListener(this);
		employeeNo.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		titleText.setText("个人信息");
		backButton.setVisibility(View.VISIBLE);
		Drawable drawable= getResources().getDrawable(R.drawable.back_button_selector);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		backButton.setCompoundDrawables(drawable,null,null,null);
		backButton.setCompoundDrawablePadding(30);

		employeeId = getIntent().getStringExtra("employeeId");

		type = getIntent().getIntExtra("TYPE", 0);
		userId = BaseApplication.getUserId_2();
		// Hide the avatar row when viewing another employee
		if(type == 1 && !userId.equals(employeeId)){
			findViewById(R.id.imageLayout).setVisibility(View.GONE);
			findViewById(R.id.image_diver).setVisibility(View.GONE);
		}
		showProgressDialog(false);
		getEmployeeInfo();
	}
	
	@Override
	protected void initListener() {
		backButton.setOnClickListener(this);
	}

	/**
	 * Returns the names of the selected skills, each followed by two spaces, and rebuilds
	 * myJSONArray with their ids; for example A selected, B not, C selected gives "A  C  " and
	 * [idA, idC].
	 */
	private String serviceName(List<EmployeeSkillInfo> mMyMalFunctions) {
		String mMyMal = "";
		myJSONArray = new JSONArray();
		if (mMyMalFunctions != null && mMyMalFunctions.size() > 0) {
			for (int i = 0; i < mMyMalFunctions.size(); i++) {
				if (mMyMalFunctions.get(i).isSelect()) {
					if (i == mMyMalFunctions.size() - 1) {
						mMyMal = mMyMal + mMyMalFunctions.get(i).getAbilityName() + "  ";
					} else {
						mMyMal = mMyMal + mMyMalFunctions.get(i).getAbilityName() + "  ";
					}
					myJSONArray.add(mMyMalFunctions.get(i).getAbilityId());
				}
			}

		}

		return mMyMal;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case android.R.id.button1:
			finish();
			break;
		case R.id.user_name_layout:
		case R.id.user_name:
			userName.setSelection(userName.getText().toString().length());
			break;
		case R.id.employee_no_layout:
		case R.id.employee_no:
			employeeNo.setSelection(employeeNo.getText().toString().length());
			break;
		case R.id.employee_skill_layout:
			// Opens the skill picker with the current list; its answer arrives in onActivityResult
			// under Constants.SERVICE_CAPABILITY_CODE.
			ServiceCapabilityActivity.start(EmployeeInfoActivity.this, abilitys);
			break;
		case R.id.save:
			String userNameStr = userName.getText().toString().trim();
			String employeeNoStr = employeeNo.getText().toString().trim();


			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("realName",userNameStr);
				jsonObject.put("employeeNo",employeeNoStr);

				// The head field is sent only when the image view carries a tag_image tag, and its
				// string value is what is sent.
				if (userImage.getTag(R.id.tag_image) != null){
					jsonObject.put("head",userImage.getTag(R.id.tag_image).toString());
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			showProgressDialog(false);
			commitInfo(jsonObject.toString());

			break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without data is ignored, keeping the previous skill list and text.
		if (requestCode == Constants.SERVICE_CAPABILITY_CODE && data != null) {
			List<EmployeeSkillInfo> managerInfoBean = (List<EmployeeSkillInfo>)data.getSerializableExtra("DATA");
			abilitys = managerInfoBean;
			employeeContent.setText(serviceName(managerInfoBean));
			employeeContent.setVisibility(View.VISIBLE);

		}

	}


	private void commitInfo(String userJson) {
		Map<String, String> params = okHttpModel.getParams();
		params.put("userId", userId);
		params.put("employeeId", employeeId);
		params.put("userJson", userJson);
		if (myJSONArray != null){
			params.put("abilityIdJson", myJSONArray.toJSONString());
		}

		okHttpModel.post(HttpApi.UPDATE_EMPLOYEE_INFO_URL, params, Constants.COMMIT_EMPLOYEE_INFO, this, this);
	}

	private void getEmployeeInfo() {
		Map<String, String> params = okHttpModel.getParams();
		params.put("employeeId", employeeId);
		okHttpModel.get(HttpApi.GET_EMPLOYEE_INFO_URL, params, GET_EMPLOYEE_INFO, this, this);
	}

	@Override
	public void onSucceed(org.json.JSONObject object, int id, CommonalityModel commonality) {
		stopProgressDialog();
		if (object == null || commonality == null || StringUtil.isEmpty(commonality.getStatusCode())) {
			return;
		}
		// A non-"0" status shows the server's error description for either request, or "null" text
		// if it has none.
		if ("0".equals(commonality.getStatusCode())) {
			switch(id){
			case GET_EMPLOYEE_INFO:
				EmployeeInfo info = JsonParse.getEmloyInfoJson(object);
				if(info != null){
					updateView(info);
				}
				break;
			case Constants.COMMIT_EMPLOYEE_INFO:
				// The cache is rewritten only when its cached user has the same uid as the edited
				// employee, so editing another employee leaves the logged-in user's cached name
				// and head untouched.
				EmployeeInfo employeeInfo = (EmployeeInfo)aCache.getAsObject("USER_INFO");
				if (employeeInfo != null){
					if(employeeInfo.getUid().equals(employeeId)){
						employeeInfo.setName(userName.getText().toString());
						if (userImage.getTag(R.id.tag_image) != null){
							employeeInfo.setHead(userImage.getTag(R.id.tag_image).toString());
						}
						aCache.put("USER_INFO", employeeInfo);
					}
					// The toast, result 3 and finish happen only when a cached USER_INFO exists.
					OtherUtilities.showToastText("保存成功!");
					Intent mIntent =new Intent();
					setResult(3,mIntent);
					finish();
				}
				break;
			}
		} else {
			OtherUtilities.showToastText(commonality.getErrorDesc() + "");
		}
		
	}

	private void updateView(EmployeeInfo info) {
		userName.setText(info.getName());
		userName.setSelection(userName.getText().toString().length());
		userMoblie.setText(info.getMobile());
		userRole.setText(info.getRoleName());
		employeeNo.setText(info.getEmployeeNo());
		employeeNo.setSelection(employeeNo.getText().toString().length());
		// The avatar URL is the configured image base joined with the stored head path.
		GlideUtils.CreateImageCircular(Config.getOpenImageApi()+info.getHead(),userImage,R.mipmap.client_name);
		if (info.getAbility() != null && info.getAbility().size() > 0) {
			List<EmployeeSkillInfo> abilitys = info.getAbility();
			String abilitName = "";
			this.abilitys = abilitys;
			// Every loaded skill is marked selected, so the list handed to the picker starts with
			// the employee's current skills ticked.
			int lastData = abilitys.size();
			for (EmployeeSkillInfo abilityBean : abilitys) {
				abilityBean.setSelect(true);
				lastData-- ;
				if (lastData == 0) {
					abilitName = abilitName +abilityBean.getAbilityName() +"  ";
				}else {
					abilitName = abilitName +abilityBean.getAbilityName() +"  ";
				}
			}
			if (abilitName != null && !TextUtils.isEmpty(abilitName)) {
				employeeContent.setText(abilitName);
				employeeContent.setVisibility(View.VISIBLE);
			}
		}

	}

	@Override
	public void onFail() {
		stopProgressDialog();
		
	}

	@Override
	public void onError(Exception e) {
		stopProgressDialog();
		
	}

	
}
