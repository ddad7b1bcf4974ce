/*
 * Holds one server response: an integer status code, a message, and typed result slots. T types
 * the object, array and list slots. Callers compare code against the static codes and read
 * whichever slot the response filled. Unfilled slots keep their Java defaults: null for reference
 * types and 0 for the int and long slots. toString prints every field, and uses Arrays.toString so
 * the array shows its elements.
 */
package com.lanvimex.library.core.bean;

import java.util.Arrays;
import java.util.List;

public class ResultData<T> {

    /**
     * These codes are static but not final. They are shared, reassignable fields, and every
     * comparison reads whatever value they hold at the time.
     */
    public static int CODE_SUCCESS = 200;
    public static int CODE_ERROR = 500;

    public static int ERR_CODE_11001 = 11001;
    public static int ERR_CODE_1001 = 1001;
    public static int ERR_CODE_11002 = 11002;
    public static int ERR_CODE_11003 = 11003;

    /**
     * Stays 0 when the response never sets it, which matches neither CODE_SUCCESS nor CODE_ERROR.
     */
    private int code;
    private String msg;
    private String resultStr;
    /**
     * resultInt and resultLong are primitives, so an absent value reads as 0 and cannot be told
     * apart from a real zero.
     */
    private int resultInt;
    private long resultLong;
    /**
     * Wrapper types read as null when absent. Unboxing them in a caller, for example if
     * (getResultBool()), throws NullPointerException in that case.
     */
    private Boolean resultBool;
    private Double resultDouble;
    private Double resultDouble2;
    private Float resultFloat;
    private MapBean resultMap;
    /**
     * A generic array cannot be created inside this class, so it is only ever supplied through the
     * setter or by whatever fills the object.
     */
    private T[] resultArray;
    private T resultObj;
    private List<T> resultList;

    public String getResultStr() {
        return resultStr;
    }

    public void setResultStr(String resultStr) {
        this.resultStr = resultStr;
    }

    public int getResultInt() {
        return resultInt;
    }

    public void setResultInt(int resultInt) {
        this.resultInt = resultInt;
    }

    public long getResultLong() {
        return resultLong;
    }

    public void setResultLong(long resultLong) {
        this.resultLong = resultLong;
    }

    public Boolean getResultBool() {
        return resultBool;
    }

    public void setResultBool(Boolean resultBool) {
        this.resultBool = resultBool;
    }

    public Double getResultDouble() {
        return resultDouble;
    }

    public void setResultDouble(Double resultDouble) {
        this.resultDouble = resultDouble;
    }

    public Double getResultDouble2() {
        return resultDouble2;
    }

    public void setResultDouble2(Double resultDouble2) {
        this.resultDouble2 = resultDouble2;
    }

    public Float getResultFloat() {
        return resultFloat;
    }

    public void setResultFloat(Float resultFloat) {
        this.resultFloat = resultFloat;
    }

    public MapBean getResultMap() {
        return resultMap;
    }

    public void setResultMap(MapBean resultMap) {
        this.resultMap = resultMap;
    }

    public T[] getResultArray() {
        return resultArray;
    }

    public void setResultArray(T[] resultArray) {
        this.resultArray = resultArray;
    }

    public T getResultObj() {
        return resultObj;
    }

    public void setResultObj(T resultObj) {
        this.resultObj = resultObj;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<T> getResultList() {
        return resultList;
    }

    public void setResultList(List<T> resultList) {
        this.resultList = resultList;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        // Arrays.toString prints "null" for a null array, so toString never fails on an unset
        // field.
        return "ResultData{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", resultStr='" + resultStr + '\'' +
                ", resultInt=" + resultInt +
                ", resultLong=" + resultLong +
                ", resultBool=" + resultBool +
                ", resultDouble=" + resultDouble +
                ", resultDouble2=" + resultDouble2 +
                ", resultFloat=" + resultFloat +
                ", resultMap=" + resultMap +
                ", resultArray=" + Arrays.toString(resultArray) +
                ", resultObj=" + resultObj +
                ", resultList=" + resultList +
                '}';
    }
}
