/*
 * Checks passenger and contact input before an order is submitted. Each validator shows the first
 * problem it finds in an error dialog and returns false. validatePassengers runs in three stages:
 * a head-count check by travel type, then card, birthday and name checks for each passenger, then
 * a scan for duplicate pairs. It may also write birthdays into the PersonModel objects passed in.
 * The contact validators check names and mobile numbers, and every message goes through showTip,
 * which needs a non-null Activity.
 */
package com.privalio.android.helper;

import android.app.Activity;
import android.content.Context;

import com.privalio.android.R;
import com.privalio.android.business.account.ContactModel;
import com.privalio.android.business.account.PersonModel;
import com.privalio.android.fragment.ErrorDialogFragment;
import com.privalio.android.util.NameValidator;
import com.privalio.android.util.StringUtils;

import java.text.ParseException;
import java.util.ArrayList;

public class PassengerValidator {
    /**
     * Codes for the type argument. Any value other than TYPE_FLIGHT gets the train head-count
     * limit and name-rule code 1.
     */
    public final static int TYPE_FLIGHT = 1;
    public final static int TYPE_TRAIN = 2;

    /**
     * 验证提交的乘机人信息是否正确
     */
    public static boolean validatePassengers(Activity activity, ArrayList<PersonModel> persons, int type) {
        // Without an activity no tip can be shown, so the validation fails silently.
        if (activity == null) {
            return false;
        }
        // 传给姓名校验的规则类型：机票为0，其他为1
        int language;

        if (type == TYPE_FLIGHT) {
            language = 0;
        } else {
            language = 1;
        }

        //1.乘机人不能为空，如果为0，则弹出对话框提示，并返回
        //2.如果人数超过限制人数，则弹出对话框提示，并返回
        if (persons == null || persons.size() == 0) {
            showTip(activity, activity.getString(R.string.select_passenger));
            return false;
        } else {
            // Flights allow at most 9 passengers and every other type at most 5, so 10 flight
            // passengers or 6 train passengers fail here.
            if (type == PassengerValidator.TYPE_FLIGHT) {
                if (persons.size() > 9) {
                    showTip(activity, activity.getString(R.string.flight_passenger_count_error));
                    return false;
                }
            } else {
                if (persons.size() > 5) {
                    showTip(activity, activity.getString(R.string.train_passenger_count_error));
                    return false;

                }
            }
        }
        //3.每一个乘机人，应该有证件类型和证件号码
        //4.证件号码不能小于6位
        //5.证件如果为身份证，应该能识别乘机人的生日
        //6.如果不是身份证，乘机人应该有生日
        //7.乘机人的姓名应该符合规范
        for (PersonModel person : persons) {
            // Passengers are checked in list order, and every failure shows one tip and returns,
            // so only the first problem is reported.
            if (person.mSelectedCard == null) {
                showTip(activity, String.format(activity.getString(R.string.tip_passenger_no_card), person.applyUserName));
                return false;
            }
            if (StringUtils.isEmpty(person.mSelectedCard.cardNumber)) {
                showTip(activity, String.format(activity.getString(R.string.tip_passenger_no_card_number), person.applyUserName));
                return false;
            }
            // Card type 0 goes to IdCardHelper, which returns an empty string when the number is
            // valid. The birthday is then derived from the card number, replacing whatever
            // birthday the passenger already had.
            if (person.mSelectedCard.cardType == 0) {
                try {
                    String result = IdCardHelper.validateIdCard(person.mSelectedCard.cardNumber);
                    if (!"".equals(result)) {
                        showTip(activity, activity.getString(R.string.passenger) + person.applyUserName + result);
                        return false;
                    } else {
                        person.birthday = IdCardHelper.getBirthday(person.mSelectedCard.cardNumber);
                    }
                } catch (ParseException e) {
                    // A ParseException from IdCardHelper is reported as a card-number input error
                    // for this passenger.
                    e.printStackTrace();
                    showTip(activity, activity.getString(R.string.passenger) + person.applyUserName + activity.getString(R.string.input_cardNumber_error));
                    return false;
                }
            } else {
                // Other card types need at least 6 characters, so "12345" fails. They also need a
                // birthday set beforehand, since nothing here derives one.
                if (person.mSelectedCard.cardNumber.length() < 6) {
                    showTip(activity, String.format(activity.getString(R.string.tip_passenger_card_number_length_invalid), person.applyUserName));
                    return false;
                }
                if (StringUtils.isEmpty(person.birthday)) {
                    showTip(activity, String.format(activity.getString(R.string.tip_passenger_no_birthday), person.applyUserName));
                    return false;
                }
            }
            // Card types 0 and 2 always use the Chinese-name rule; the other types choose the rule
            // from the characters in the name.
            if (person.mSelectedCard.cardType == 0 || person.mSelectedCard.cardType == 2) {
                String result = NameValidator.validateChineseName(activity, person.applyUserName, language);
                if (!result.equals("")) {
                    showTip(activity, person.applyUserName + result);
                    return false;
                }
            } else {
                String nameType = "";
                // nameType only acts as a flag, and any non-empty value selects the Chinese-name
                // rule. It is set when isChinese holds and the name lacks either a space or a
                // slash, or when containsChinese holds.
                if (StringUtils.isChinese(person.applyUserName)) {
                    if (!(person.applyUserName.contains(" ") && person.applyUserName.contains("/"))) {
                        nameType = "中文名";
                    }
                }
                if (StringUtils.containsChinese(person.applyUserName)) {
                    nameType = "中文名";
                }
                // An unflagged name is checked with the English-name rule, using the same language
                // code.
                if (nameType.equals("")) {
                    String result = NameValidator.validateEnglishName(person.applyUserName, language);
                    if (!result.equals("")) {
                        showTip(activity, person.applyUserName + result);
                        return false;
                    }
                } else {
                    String result = NameValidator.validateChineseName(activity, person.applyUserName, language);
                    if (!result.equals("")) {
                        showTip(activity, person.applyUserName + result);
                        return false;
                    }
                }
            }
        }
        //8.乘机人不能有重复
        for (int i = 0; i < persons.size(); i++) {
            // Each pair i<j is compared once. mSelectedCard needs no null check here because the
            // earlier loop already returned for any passenger without a card.
            PersonModel firstPerson = persons.get(i);
            for (int j = i + 1; j < persons.size(); j++) {
                PersonModel secondPerson = persons.get(j);
                // Two passengers clash only when card type and card number both match. Two type-1
                // cards numbered E1234567 under names A and B give the card-repeat tip, but the
                // same number on different card types passes.
                boolean cardNumberEqual = firstPerson.mSelectedCard.cardType == secondPerson.mSelectedCard.cardType && firstPerson.mSelectedCard.cardNumber.equals(secondPerson.mSelectedCard.cardNumber);
                String firstName = firstPerson.applyUserName;
                String secondName = secondPerson.applyUserName;
                boolean nameEqual = firstName.equals(secondName);

                if (cardNumberEqual && !nameEqual) {
                    //不同的人使用同样的证件号码
                    showTip(activity, String.format(activity.getString(R.string.tip_passenger_card_repeat), firstName, secondName));
                    return false;
                } else if (cardNumberEqual && nameEqual) {
                    //同一个人重复
                    showTip(activity, String.format(activity.getString(R.string.tip_passenger_repeat), firstName));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 验证提交的联系人信息是否正确
     */
    public static boolean validateContact(Activity activity, ContactModel contact) {
        if (activity == null) {
            return false;
        }
        if (contact == null) {
            //联系人为空
            showTip(activity, activity.getString(R.string.select_contacts));
            return false;
        } else if (StringUtils.isEmpty(contact.userName)) {
            //联系人姓名为空
            showTip(activity, activity.getString(R.string.contacts_name_error));
            return false;
        } else {
            String mobile = contact.mobilephone;
            if (StringUtils.isEmpty(mobile)) {
                //联系电话为空
                showTip(activity, activity.getString(R.string.contacts_tel_error));
                return false;
            } else if (!StringUtils.isMobileNumber(mobile)) {
                // The single-contact check reports a bad mobile with a fixed message, while
                // validateContacts puts the contact's name into its phone tips.
                showTip(activity, activity.getString(R.string.contacts_name_error1));
                return false;
            }
        }


        return true;
    }

    /**
     * 验证提交的联系人列表信息是否正确
     */
    public static boolean validateContacts(Activity activity, ArrayList<ContactModel> contacts) {
        if (activity == null) {
            return false;
        }
        // An empty list is treated like a missing contact and shows the same select prompt.
        if (contacts == null || contacts.size() == 0) {
            showTip(activity, activity.getString(R.string.select_contacts));
            return false;
        }
        for (ContactModel contact : contacts) {
            //联系人
            if (StringUtils.isEmpty(contact.userName)) {
                showTip(activity, activity.getString(R.string.contacts_name_error));
                return false;
            }
            // Each contact is checked in order for a name, then a non-empty mobile, then a valid
            // mobile, and the first failure stops the loop.
            String mobile = contact.mobilephone;
            if (StringUtils.isEmpty(mobile)) {
                //有联系人的电话号码为空
                showTip(activity, String.format(activity.getString(R.string.contacts_tel_error2), contact.userName));
                return false;
            } else if (!StringUtils.isMobileNumber(mobile)) {
                showTip(activity, String.format(activity.getString(R.string.contacts_name_error2), contact.userName));
                return false;
            }
        }
        return true;
    }


    /**
     * Shows tip in an ErrorDialogFragment with an empty tag. A null activity or an empty tip shows
     * nothing, yet the validators still return false, so a check can fail with no visible message.
     */
    public static void showTip(Activity activity, String tip) {
        if (activity != null && !StringUtils.isEmpty(tip)) {
            ErrorDialogFragment fragment = new ErrorDialogFragment();
            fragment.setMessage(tip);
            fragment.show(activity.getFragmentManager(), "");
        }
    }

    /**
     * 判断当前系统语言是否为英文
     */
    public static boolean isEnglish(Context context) {
        // Only the language part of the locale is compared, so en_US and en_GB both count as
        // English.
        String language = context.getResources().getConfiguration().locale.getLanguage();
        return "en".equals(language);
    }
}
