/*
 * Reads a province, city and area hierarchy from a named JSON file, fills three index-aligned
 * lists with it and shows it in an OptionsPickerView, writing the chosen entry as text into the
 * given TextView. Every show method builds a fresh picker, reparses a file and installs its own
 * selection listener. The show methods differ in the file they read, the label format, the text
 * colour and the title. The listeners read the lists by the picker's column indexes, so the cities
 * of province i sit at cityList index i, and the areas of its city j sit at districtList index i,
 * then j.
 */
package fire.star.util;

import android.content.Context;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;

import fire.star.com.R;
import fire.star.entity.localcity.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowCityPickerView{

    private Context context;
    /**
     * Receives the formatted selection text and a new text colour on every pick.
     */
    private TextView contextView;
    private OptionsPickerView cityOptions;

    /**
     * Name of the JSON file that most show methods parse; showBeijingPicker and showTime read
     * their own fixed files instead.
     */
    private String fileName;

    /**
     * Province entries, where element i pairs with element i of cityList and of districtList.
     */
    ArrayList<ProvinceBean> provinceBeanList = new ArrayList<>();
    /**
     * cities and district are scratch lists that parseJson replaces with new objects for each
     * province and each city, so the lists stored in cityList and districtList are never shared.
     */
    ArrayList<String> cities;
    ArrayList<String> district;

    /**
     * One list of city names per province; for example, cityList.get(2).get(0) is the first city
     * of the third province.
     */
    ArrayList<List<String>> cityList = new ArrayList<>();
    /**
     * For each province, and within it each city, the list of area names.
     */
    ArrayList<List<List<String>>> districtList = new ArrayList<>();
    /**
     * Scratch list of the current province's area lists, replaced for each province in parseJson.
     */
    ArrayList<List<String>> districts;

    public ShowCityPickerView(Context context, TextView contextView, String fileName) {
        this.context = context;
        this.contextView = contextView;
        this.fileName = fileName;
    }

    /**
     * Only the province list is cleared before parsing, so cityList and districtList keep entries
     * from earlier calls ahead of the new ones; showBeijingPicker and showTime clear all three
     * lists.
     */
    public void showCityPicker(){
        provinceBeanList.clear();
        // A new picker is made on each call, which drops the previous picker's listener and
        // selection; the old picker is not dismissed here.
        cityOptions= new OptionsPickerView(context);//创建城市选择器
        // Parsing has to finish before setPicker so that the picker is bound to the filled lists.
        parseJson(JsonFileReader.getJson(context,fileName)); //解析json文件
        cityOptions.setPicker(provinceBeanList, cityList, districtList, true); //绑定数据
        cityOptions.setCyclic(false,false,false); //设置为不循环
        cityOptions.setSelectOptions(0,0,0); //默认选中第一项
        cityOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener(){
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String text;
                // The six listed names skip the city column. A pick of (0,1,2) on one of them
                // yields the province name followed by area 2 of city 1 from districtList, while
                // any other province yields province, city and area joined with no separator.
                if("北京市".equals(provinceBeanList.get(options1).getPickerViewText())
                    ||"天津市".equals(provinceBeanList.get(options1).getPickerViewText())
                    ||"重庆市".equals(provinceBeanList.get(options1).getPickerViewText())
                    ||"上海市".equals(provinceBeanList.get(options1).getPickerViewText())
                    ||"澳门".equals(provinceBeanList.get(options1).getPickerViewText())
                    ||"香港".equals(provinceBeanList.get(options1).getPickerViewText())){
                     text = provinceBeanList.get(options1).getPickerViewText()
                            +districtList.get(options1).get(option2).get(options3) ;
                }else{
                    text = provinceBeanList.get(options1).getPickerViewText()//省份
                            +cityList.get(options1).get(option2)//城市
                            +districtList.get(options1).get(option2).get(options3);//区县
                }
                contextView.setText(text);
                contextView.setTextColor(context.getResources().getColor(R.color.dark));
            }
        });
        cityOptions.setTitle("请选择城市地区");
        cityOptions.show();
    }

    /**
     * Builds a station-style label from the province and city columns only; the index of the area
     * column is not used.
     */
    public void showCityPicker1(){
        provinceBeanList.clear();
        cityOptions= new OptionsPickerView(context);//创建城市选择器
        parseJson(JsonFileReader.getJson(context,fileName)); //解析json文件
        cityOptions.setPicker(provinceBeanList, cityList, districtList, true); //绑定数据
        cityOptions.setCyclic(false,false,false); //设置为不循环
        cityOptions.setSelectOptions(0,0,0); //默认选中第一项
        cityOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener(){
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String text;
                String pickerViewText = provinceBeanList.get(options1).getPickerViewText();
                // For the six listed names, every 市 is removed from the province, and the city
                // gets 站: a 市 in the city becomes 站, or else 站 is appended. So province 北京市 with
                // city X市 gives 北京·X站.
                if("北京市".equals(pickerViewText)
                    ||"天津市".equals(pickerViewText)
                    ||"重庆市".equals(pickerViewText)
                    ||"上海市".equals(pickerViewText)
                    ||"澳门".equals(pickerViewText)
                    ||"香港".equals(pickerViewText)){
                    pickerViewText = pickerViewText.contains("市") ? pickerViewText.replace("市", "") : pickerViewText;
                    String text1 = cityList.get(options1).get(option2);
                    text1 = text1.contains("市") ? text1.replace("市", "站") : text1 + "站";
                    text = pickerViewText + "·" + text1;
                }else {
                    // For other provinces, a dash is added, then the city with 市 swapped for 站 or
                    // with 站 appended. For example, X省 with Y市 gives X省-Y站, while a city
                    // containing 不限 leaves just X省.
                    text = provinceBeanList.get(options1).getPickerViewText();//省份
                    String text1 = cityList.get(options1).get(option2);//地市
                    if (text1.contains("市")){
                        text1 = text1.replace("市","站");//市地 - 站
                        text = text + "-" + text1;
                    }else if (!text1.contains("不限")){
                        //"不限"时只显示省份
                        text1 = text1 + "站";
                        text = text + "-" + text1;
                    }
                }
                contextView.setText(text);
                contextView.setTextColor(context.getResources().getColor(R.color.dark));
            }
        });
        cityOptions.setTitle("请选择城市地区");
        cityOptions.show();
    }
    /**
     * Same lists and label format as showCityPicker; only the text colour differs.
     */
    public void showCityPicker2(){
        provinceBeanList.clear();
        cityOptions= new OptionsPickerView(context);//创建城市选择器
        parseJson(JsonFileReader.getJson(context,fileName)); //解析json文件
        cityOptions.setPicker(provinceBeanList, cityList, districtList, true); //绑定数据
        cityOptions.setCyclic(false,false,false); //设置为不循环
        cityOptions.setSelectOptions(0,0,0); //默认选中第一项
        cityOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener(){
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String text;
                if("北京市".equals(provinceBeanList.get(options1).getPickerViewText())
                        ||"天津市".equals(provinceBeanList.get(options1).getPickerViewText())
                        ||"重庆市".equals(provinceBeanList.get(options1).getPickerViewText())
                        ||"上海市".equals(provinceBeanList.get(options1).getPickerViewText())
                        ||"澳门".equals(provinceBeanList.get(options1).getPickerViewText())
                        ||"香港".equals(provinceBeanList.get(options1).getPickerViewText())){
                    text = provinceBeanList.get(options1).getPickerViewText()
                            +districtList.get(options1).get(option2).get(options3) ;
                }else{
                    text = provinceBeanList.get(options1).getPickerViewText()//省份
                            +cityList.get(options1).get(option2)//城市
                            +districtList.get(options1).get(option2).get(options3);//区县
                }
                contextView.setText(text);
                contextView.setTextColor(context.getResources().getColor(R.color.umeng_black));
            }
        });
        cityOptions.setTitle("请选择城市地区");
        cityOptions.show();
    }

    /**
     * Two-column variant in which the area list is passed as null, and the listener never reads
     * options3.
     */
    public void showCityPicker3(){
        provinceBeanList.clear();
        cityOptions= new OptionsPickerView(context);//创建城市选择器
        parseJson(JsonFileReader.getJson(context,fileName)); //解析json文件
        cityOptions.setPicker(provinceBeanList, cityList, null, true); //绑定数据
        cityOptions.setCyclic(false,false,false); //设置为不循环
        cityOptions.setSelectOptions(0,0,0); //默认选中第一项
        cityOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener(){
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String text;
                // Besides the six listed names, a province entry named 不限 also yields the province
                // name alone; other provinces give province-city, such as X省-Y市.
                if("北京市".equals(provinceBeanList.get(options1).getPickerViewText())
                        ||"天津市".equals(provinceBeanList.get(options1).getPickerViewText())
                        ||"重庆市".equals(provinceBeanList.get(options1).getPickerViewText())
                        ||"上海市".equals(provinceBeanList.get(options1).getPickerViewText())
                        ||"澳门".equals(provinceBeanList.get(options1).getPickerViewText())
                        ||"香港".equals(provinceBeanList.get(options1).getPickerViewText())
                        ||"不限".equals(provinceBeanList.get(options1).getPickerViewText())){
                    text = provinceBeanList.get(options1).getPickerViewText();
                }else{
                    text = provinceBeanList.get(options1).getPickerViewText()//省份
                            +("-")
                            +cityList.get(options1).get(option2);//城市
                }
                contextView.setText(text);
                contextView.setTextColor(context.getResources().getColor(R.color.head_circle));
            }
        });
        cityOptions.setTitle("请活动地点");
        cityOptions.show();
    }

    /**
     * Parses, binds and formats exactly as showCityPicker, including the text colour.
     */
    public void showTypePicker(){
        provinceBeanList.clear();
        cityOptions = new OptionsPickerView(context);//创建城市选择器
        parseJson(JsonFileReader.getJson(context, fileName)); //解析json文件
        cityOptions.setPicker(provinceBeanList, cityList, districtList, true); //绑定数据
        cityOptions.setCyclic(false, false, false); //设置为不循环
        cityOptions.setSelectOptions(0, 0, 0); //默认选中第一项
        cityOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String text;
                if ("北京市".equals(provinceBeanList.get(options1).getPickerViewText())
                        || "天津市".equals(provinceBeanList.get(options1).getPickerViewText())
                        || "重庆市".equals(provinceBeanList.get(options1).getPickerViewText())
                        || "上海市".equals(provinceBeanList.get(options1).getPickerViewText())
                        || "澳门".equals(provinceBeanList.get(options1).getPickerViewText())
                        || "香港".equals(provinceBeanList.get(options1).getPickerViewText())) {
                    text = provinceBeanList.get(options1).getPickerViewText()
                            + districtList.get(options1).get(option2).get(options3);
                } else {
                    text = provinceBeanList.get(options1).getPickerViewText()//省份
                            + cityList.get(options1).get(option2)//城市
                            + districtList.get(options1).get(option2).get(options3);//区县
                }
                contextView.setText(text);
                contextView.setTextColor(context.getResources().getColor(R.color.dark));
            }
        });
        cityOptions.setTitle("请选择城市地区");
        cityOptions.show();
    }

    /**
     * Clears all three lists and always reads beijing_data.json, ignoring fileName, so the lists
     * hold only this file's data.
     */
    public void showBeijingPicker(){
        provinceBeanList.clear();
        cityList.clear();
        districtList.clear();
        cityOptions= new OptionsPickerView(context);//创建城市选择器
        parseJson(JsonFileReader.getJson(context,"beijing_data.json")); //解析json文件
        cityOptions.setPicker(provinceBeanList, cityList, districtList, true); //绑定数据
        cityOptions.setCyclic(false,false,false); //设置为不循环
        cityOptions.setSelectOptions(0,0,0); //默认选中第一项
        cityOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener(){
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String text;
                if("北京市".equals(provinceBeanList.get(options1).getPickerViewText())
                        ||"天津市".equals(provinceBeanList.get(options1).getPickerViewText())
                        ||"重庆市".equals(provinceBeanList.get(options1).getPickerViewText())
                        ||"上海市".equals(provinceBeanList.get(options1).getPickerViewText())
                        ||"澳门".equals(provinceBeanList.get(options1).getPickerViewText())
                        ||"香港".equals(provinceBeanList.get(options1).getPickerViewText())){
                    text = provinceBeanList.get(options1).getPickerViewText()
                            +districtList.get(options1).get(option2).get(options3) ;
                }else{
                    text = provinceBeanList.get(options1).getPickerViewText()//省份
                            +cityList.get(options1).get(option2)//城市
                            +districtList.get(options1).get(option2).get(options3);//区县
                }
                contextView.setText(text);
                contextView.setTextColor(context.getResources().getColor(R.color.dark));
            }
        });
        cityOptions.setTitle("请选择城市地区");
        cityOptions.show();
    }

    /**
     * Reads province_time.json into the same three-level lists and labels the pick as
     * first-second-third with dashes. The six listed names are the exception: they still join the
     * first and third columns with no separator.
     */
    public void showTime(){
        provinceBeanList.clear();
        cityList.clear();
        districtList.clear();
        cityOptions= new OptionsPickerView(context);//创建城市选择器
        parseJson(JsonFileReader.getJson(context,"province_time.json")); //解析json文件
        cityOptions.setPicker(provinceBeanList, cityList, districtList, true); //绑定数据
        cityOptions.setCyclic(false,false,false); //设置为不循环
        cityOptions.setSelectOptions(0,0,0); //默认选中第一项
        cityOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener(){
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String text;
                if("北京市".equals(provinceBeanList.get(options1).getPickerViewText())
                        ||"天津市".equals(provinceBeanList.get(options1).getPickerViewText())
                        ||"重庆市".equals(provinceBeanList.get(options1).getPickerViewText())
                        ||"上海市".equals(provinceBeanList.get(options1).getPickerViewText())
                        ||"澳门".equals(provinceBeanList.get(options1).getPickerViewText())
                        ||"香港".equals(provinceBeanList.get(options1).getPickerViewText())){
                    text = provinceBeanList.get(options1).getPickerViewText()
                            +districtList.get(options1).get(option2).get(options3) ;
                }else{
                    text = provinceBeanList.get(options1).getPickerViewText()//省份
                            +("-")
                            +cityList.get(options1).get(option2)//城市
                            +("-")
                            +districtList.get(options1).get(option2).get(options3);//区县
                }
                contextView.setText(text);
                contextView.setTextColor(context.getResources().getColor(R.color.dark));
            }
        });
        cityOptions.setTitle("请选择时间");
        cityOptions.show();
    }

    /*
    * 解析省市区
    * */
    private void parseJson(String data) {//解析数据
        // Expects an array of objects, each holding a name and a city array whose objects hold a
        // name and an area array of strings. For example, [{name:P, city:[{name:C,
        // area:[A1,A2]}]}] adds P to provinceBeanList, [C] to cityList and [[A1,A2]] to
        // districtList.
        try {
            JSONArray array = new JSONArray(data);//获取JSONArray数组
            for (int i = 0; i < array.length(); i++) {
                JSONObject jso = array.optJSONObject(i);//获取JSONObject对象
                // getString throws when name is missing, which ends the whole parse in the catch
                // below; the city name uses optString, which does not throw.
                String name = jso.getString("name");//获取省份名称
                // The province is added before its cities are read, but its city and area lists
                // are added only after the loop, so a failure partway leaves provinceBeanList one
                // entry longer than the other two lists.
                provinceBeanList.add(new ProvinceBean(name));
                JSONArray citys = jso.optJSONArray("city");//查找city数组
                cities = new ArrayList<>();//城市集合
                districts = new ArrayList<>();
                for (int i1 = 0; i1 < citys.length(); i1++) {//遍历城市
                    JSONObject city_i = citys.optJSONObject(i1);//获取第i1个city的JSONObject对象
                    String city = city_i.optString("name");//获取city[i1]的name
                    cities.add(city);//城市添加进城市集合
                    //遍历区，并封装到List<List<String>>
                    district = new ArrayList<>();//区县集合
                    JSONArray dis = city_i.optJSONArray("area");//获取区JSONArray数组
                    for (int i2 = 0; i2 < dis.length(); i2++) {//循环读取区的值
                        String di = dis.getString(i2);//获取每个区的值
                        district.add(di);//添加到区县集合中
                    }
                    districts.add(district);//将第i1个city的区县集合添加到集合中
                }
                //将第i个省份的城市集合封装进去
                districtList.add(districts);
                cityList.add(cities);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*
    * 隐藏城市选择器
    * */
    public void hidePickerView() {
        // The null check makes a repeat call, or a call before any picker was shown, do nothing;
        // clearing the field drops the dismissed picker.
        if (cityOptions != null) {
            cityOptions.dismiss();
            cityOptions = null;
        }
    }
}
