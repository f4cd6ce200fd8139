/*
 * Builds the JSON request bodies for the app's server calls, each as a new JSONObject with no
 * network work. Login, code request, car upload, favorites and feedback nest their fields in an
 * inner object under "args". The car list, car detail, my-releases query, release edit and search
 * builders put their keys at the top level instead. Field codes such as bi02 or bp01 are sent
 * unchanged. org.json's put drops a key whose value is null, so a null argument removes that field
 * instead of sending it.
 */
package com.lannotor.usedcars.net;

import com.lannotor.usedcars.entity.CarParamMoreInfoEntity;
import com.lannotor.usedcars.entity.FavoritesEntity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParams {

    /**
     * 获取登陆验证码
     * @param Phone
     * @return
     * @throws JSONException
     */
    public static   JSONObject getParams_MemberInfoPhone(String Phone)throws JSONException{
        JSONObject args=new JSONObject();
        args.put("telephone",Phone);
        JSONObject params=new JSONObject();
        params.put("args",args);
        return params;
    }


    /**
     * 用户登陆
     * @param Phone
     * @param Code
     * @return
     * @throws JSONException
     */
    public static JSONObject getParams_UserInfoLogin(String Phone,String Code)throws JSONException{
        JSONObject args=new JSONObject();
        args.put("telephone",Phone);
        args.put("code",Code);
        JSONObject params=new JSONObject();
        params.put("args",args);
        return params;
    }

    /**
     * 我要卖车
     * @param brand
     * @param design_value
     * @param color
     * @param firsttime
     * @param travel
     * @param bi19
     * @param bi06
     * @param bi16
     * @param bi25
     * @param price
     * @param phone
     * @param info
     * @return
     */
    public static JSONObject getParams_UploadCarInfo(String brand,String design_value,String color,String firsttime,String travel,String bi19,String bi06,String bi16,String bi25,double price,String name,String phone, CarParamMoreInfoEntity info)throws JSONException{
        JSONObject args=new JSONObject();
         args.put("bi02", design_value);
        args.put("bi03", price);
        args.put("bi04",phone);//电话
        args.put("bi06",bi06);
        args.put("bi12", brand);
        args.put("bi13", color);
        args.put("bi16",bi16);
        args.put("bi19",bi19);
        args.put("bi20", firsttime);
        args.put("bi21",travel);//里程
        args.put("bi25",bi25);
        args.put("bi27",name);
        args.put("source_type","个人");
       // Only a non-null info adds its 36 detail fields to the same args object. With null info,
       // just the bi fields and source_type are sent. Any getter returning null leaves its key
       // out.
       if (info != null && !info.equals("")){
           args.put("bp01",info.getBp01());
           args.put("bp02",info.getBp02());
           args.put("bp03",info.getBp03());
           args.put("bp04",info.getBp04());
           args.put("cb01",info.getCb01());
           args.put("cb02",info.getCb02());
           args.put("cb03",info.getCb03());
           args.put("cb04",info.getCb04());
           args.put("cb05",info.getCb05());
           args.put("ep01",info.getEp01());
           args.put("ep02",info.getEp02());
           args.put("ep03",info.getEp03());
           args.put("ep04",info.getEp04());
           args.put("ep05",info.getEp05());
           args.put("ep06",info.getEp06());
           args.put("ep07",info.getEp07());
           args.put("ep08",info.getEp08());
           args.put("ep09",info.getEp09());
           args.put("cs01",info.getCs01());
           args.put("cs02",info.getCs02());
           args.put("cs03",info.getCs03());
           args.put("cs04",info.getCs04());
           args.put("cs05",info.getCs05());
           args.put("cs06",info.getCs06());
           args.put("wb01",info.getWb01());
           args.put("wb02",info.getWb02());
           args.put("wb03",info.getWb03());
           args.put("wb04",info.getWb04());
           args.put("wb05",info.getWb05());
           args.put("se01",info.getSe01());
           args.put("se02",info.getSe02());
           args.put("cc01",info.getCc01());
           args.put("cc02",info.getCc02());
           args.put("ec01",info.getEc01());
           args.put("ec02",info.getEc02());
           args.put("ic01",info.getIc01());
       }
       // All fields are wrapped under "args" only after they are filled, so the result has the
       // single top-level key "args".
       JSONObject params=new JSONObject();
       params.put("args",args);
        return params;
    }

    /**
     * The brand request carries no fields, so an empty object is returned.
     */
    public static JSONObject getParams_CarBrand()throws JSONException{

        JSONObject params=new JSONObject();

        return params;
    }

    /**
     * type and page are always present, and each filter key is added only when its argument is
     * non-null. For example, (2, null, "5", null) gives {"type":"summary","page":2,"price1":"5"},
     * with no brand or price2 filter.
     */
    public static JSONObject getParams_UserCarInfo(int currentPage,String brand,String price_start,String price_end)throws JSONException{
        JSONObject params=new JSONObject();
        params.put("type","summary");
        params.put("page",currentPage);
        if(brand != null){
            params.put("brand",brand);
        }
        if (price_start != null){
            params.put("price1",price_start);
        }
        if (price_end != null){
            params.put("price2",price_end);
        }
        return params;
    }

    /**
     * Asks for the full record of one car, identified by bi01, using type "detailed" instead of
     * the list's "summary".
     */
    public static JSONObject getParams_UserCarInfo_Detailed(String bi01)throws JSONException{
        JSONObject params=new JSONObject();
        params.put("type","detailed");
        params.put("bi01",bi01);
        return params;
    }


    /**
     * 收藏车确认Json
     * @return
     * @throws JSONException
     */
    public static JSONObject getUser_Collection(String bi01)throws JSONException{
        JSONObject args=new JSONObject();
        args.put("bi01_id",bi01);
        JSONObject params=new JSONObject();
        params.put("args",args);
        return params;
    }

    /**
     *  查询我发布的车
     * @return
     * @throws JSONException
     */
    public static JSONObject getUser_Release()throws JSONException{
        JSONObject params=new JSONObject();
        params.put("type", "summary");
        params.put("user","user");
        return params;
    }

    /**
     * Unlike getParams_UploadCarInfo, fields sit at the top level without "args", bi01 names the
     * existing car; info is optional: when it is null, only the bi fields are sent.
     */
    public static JSONObject setUser_Release(String brand,String design_value,String color,String firsttime
            ,String travel,String bi19,String bi06,String bi16,String bi25,double price,String name
            ,String phone,String bi01,CarParamMoreInfoEntity info)throws JSONException{
        JSONObject params=new JSONObject();
        params.put("bi01",bi01);
        params.put("bi02",design_value);
        params.put("bi03",price);
        params.put("bi04",phone);
        params.put("bi13",color);
        params.put("bi12",brand);
        params.put("bi19",bi19);
        params.put("bi20",firsttime);
        params.put("bi21",travel);
        params.put("bi27",name);
        params.put("bi06",bi06);
        params.put("bi16",bi16);
        params.put("bi25",bi25);
        if (info == null) {
            return params;
        }
        // These are the same 36 keys copied in getParams_UploadCarInfo. Adding or renaming a
        // detail field means editing both methods.
        params.put("bp01",info.getBp01());
        params.put("bp02",info.getBp02());
        params.put("bp03",info.getBp03());
        params.put("bp04",info.getBp04());
        params.put("cb01",info.getCb01());
        params.put("cb02",info.getCb02());
        params.put("cb03",info.getCb03());
        params.put("cb04",info.getCb04());
        params.put("cb05",info.getCb05());
        params.put("ep01",info.getEp01());
        params.put("ep02",info.getEp02());
        params.put("ep03",info.getEp03());
        params.put("ep04",info.getEp04());
        params.put("ep05",info.getEp05());
        params.put("ep06",info.getEp06());
        params.put("ep07",info.getEp07());
        params.put("ep08",info.getEp08());
        params.put("ep09",info.getEp09());
        params.put("cs01",info.getCs01());
        params.put("cs02",info.getCs02());
        params.put("cs03",info.getCs03());
        params.put("cs04",info.getCs04());
        params.put("cs05",info.getCs05());
        params.put("cs06",info.getCs06());
        params.put("wb01",info.getWb01());
        params.put("wb02",info.getWb02());
        params.put("wb03",info.getWb03());
        params.put("wb04",info.getWb04());
        params.put("wb05",info.getWb05());
        params.put("se01",info.getSe01());
        params.put("se02",info.getSe02());
        params.put("cc01",info.getCc01());
        params.put("cc02",info.getCc02());
        params.put("ec01",info.getEc01());
        params.put("ec02",info.getEc02());
        params.put("ic01",info.getIc01());
        return params;
    }

    /**
     * 取消收藏车
     * @return
     * @throws JSONException
     */
    public static JSONObject getUser_Cancel_Collection(String bi01)throws JSONException{
        // The single id goes into a one-element array at index 0. The server then gets the same
        // shape as the list overload builds.
        JSONArray ja = new JSONArray();
        ja.put(0,bi01);
        JSONObject args=new JSONObject();
        args.put("bi01_id",ja);
        JSONObject params=new JSONObject();
        params.put("args",args);
        return params;
    }

    /**
     *  取消收藏车
     * @return
     * @throws JSONException
     */
    public static JSONObject getUser_Cancel_Collection(List<FavoritesEntity.Result.res> ress)throws JSONException{
        // Array position i holds the bi01 of ress.get(i), keeping list order. An empty list sends
        // an empty array, and a null list throws NullPointerException.
        JSONArray bi01_id = new JSONArray();
        for(int i = 0;i < ress.size();i++){
            bi01_id.put(i,ress.get(i).getBi01());
        }
        JSONObject args=new JSONObject();
        args.put("bi01_id",bi01_id);
        JSONObject params=new JSONObject();
        params.put("args",args);
        return params;
    }


    /**
     * 根据Cookie查询用户收藏的车
     * @param Cookie
     * @return
     * @throws JSONException
     */
    public static JSONObject getParams_Collection(String Cookie) throws JSONException{
        // The session string is sent as session_id under args.
        JSONObject args=new JSONObject();
        args.put("session_id",Cookie);
        JSONObject params=new JSONObject();
        params.put("args",args);
        return params;
    }

    /***
     * 搜索
     * @param Info
     * @return
     * @throws JSONException
     */
    public static JSONObject getParams_Search(String Info)throws JSONException{

        // The search text sits at the top level as search_key, not under args.
        JSONObject params=new JSONObject();
        params.put("search_key",Info);
        return params;
    }


    public static JSONObject getParams_Feedback(String Messag,String Phone)throws JSONException{
        // The message and contact go under args as feedback_message and feedback_linkman.
        JSONObject args=new JSONObject();
        args.put("feedback_message",Messag);
        args.put("feedback_linkman",Phone);
        JSONObject params=new JSONObject();
        params.put("args",args);
        return  params;
    }
}
