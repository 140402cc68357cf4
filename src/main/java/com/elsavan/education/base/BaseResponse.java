/*
 * Wraps a server reply as a typed payload T plus an inner Result that carries an integer Code and
 * a message. Success is decided by turning Code into its decimal string and comparing it with
 * ServerApi.RequestSuccess.
 */
package com.elsavan.education.base;

import java.io.Serializable;

/**
 * 用作服务器请求结果的基类
 */
public class BaseResponse<T> implements Serializable {

    private T Response;
    private Result Result;

    /**
     * Reads Msg straight from the Result field, so it throws NullPointerException when no Result
     * has been set.
     */
    public String getMsg() {
        return Result.Msg;
    }


    public T getResponse() {
        return Response;
    }

    public void setResponse(T response) {
        Response = response;
    }

    public Result getResult() {
        return Result;
    }

    public void setResult(Result result) {
        Result = result;
    }

    /**
     * Same test as Result.isSuccess, reached through the Result field, for example Code 0 becomes
     * "0" before the comparison. A null Result throws NullPointerException.
     */
    public boolean isSuccess() {
        String code = String.valueOf(Result.getCode());
        return code.equals(ServerApi.RequestSuccess);
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                ", Response=" + Response +
                ", Result=" + Result +
                '}';
    }

    /**
     * This is a non-static inner class, so each Result instance keeps a reference to its enclosing
     * BaseResponse.
     */
    public class Result {

        private int Code;
        private String Msg;

        public int getCode() {
            return Code;
        }

        public void setCode(int code) {
            Code = code;
        }

        public String getMsg() {
            return Msg;
        }

        public void setMsg(String msg) {
            Msg = msg;
        }

        @Override
        public String toString() {
            return "Result{" +
                    "Code=" + Code +
                    ", Msg='" + Msg + '\'' +
                    '}';
        }


        public boolean isSuccess() {
            String code = String.valueOf(Code);
            return code.equals(ServerApi.RequestSuccess);
        }
    }
}
