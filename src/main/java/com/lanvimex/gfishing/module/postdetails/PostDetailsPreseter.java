/*
 * Presenter for a post details screen. Each public method fires one asynchronous request through
 * HttpApiSerive and maps the Resps result to IPostDetailsView callbacks, or, for comment likes, to
 * toasts and a PerSenterCallBack. A null result is reported with the error_code_500 string. A code
 * equal to HttpsValues.REQ_SUCCESS counts as success, and any other code passes the server message
 * on. Loading the post chains a request for the first comment page once it succeeds.
 */
package com.lanvimex.gfishing.module.postdetails;

import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.params.CommentCreateParams;
import com.lanvimex.gfishing.bean.params.ParamComm;
import com.lanvimex.gfishing.bean.params.ParamSc;
import com.lanvimex.gfishing.bean.resp.PostDetail;
import com.lanvimex.gfishing.bean.resp.TzHfBean;
import com.lanvimex.gfishing.conf.HttpsValues;
import com.lanvimex.gfishing.http.HttpApiSerive;
import com.lanvimex.gfishing.module.LGApplication;
import com.lanvimex.gfishing.module.base.IBasePresenter;
import com.lanvimex.gfishing.utils.TUtil;
import com.lanvimex.library.retrofit.BaseCallBack;
import com.lanvimex.library.retrofit.Resps;

class PostDetailsPreseter extends IBasePresenter<IPostDetailsView> {

    /**
     * listId identifies the post. A visitor with no member sends an empty login id instead.
     */
    public void getDateil(final String listId) {
        HttpApiSerive
                .Api()
                .getPostDetail(listId, getMember() == null ? "" : getMember().getLoginId())
                .enqueue(new BaseCallBack<Resps<PostDetail>>() {
                    @Override
                    public void onNext(Resps<PostDetail> result) {
                        IPostDetailsView view = getView();
                        // getView() is read at response time and may return null by then; in that
                        // case the result is dropped.
                        if (view != null) {
                            if (result == null) {
                                view.onGetDataErr(context.getString(R.string.error_code_500));
                            } else if (result.code.equals(HttpsValues.REQ_SUCCESS)) {
                                view.onGetSucc(result.response);
                                // Comments are fetched only after the post itself loads, always
                                // page 1 with 10 items.
                                getPLLst(listId, 1, 10);
                            } else {
                                view.onGetDataErr(result.message);
                            }
                        }
                    }
                });
    }

    /**
     * The caller picks the page. Each page's comments go to onGetPlSucc as a separate list and are
     * not merged here.
     */
    public void getPLLst(final String listId, int pageIndex, int pageSize) {
        HttpApiSerive
                .Api()
                .getPostDetailPL(listId, getMember() == null ? "" : getMember().getLoginId(), pageIndex, pageSize)
                .enqueue(new BaseCallBack<Resps<TzHfBean>>() {
                    @Override
                    public void onNext(Resps<TzHfBean> result) {
                        IPostDetailsView view = getView();
                        if (view != null) {
                            if (result == null) {
                                view.onGetDataErr(context.getString(R.string.error_code_500));
                            } else if (result.code.equals(HttpsValues.REQ_SUCCESS)) {
                                // Only the comments list inside TzHfBean is passed on.
                                view.onGetPlSucc(result.response.getComments());
                            } else {
                                view.onGetDataErr(result.message);
                            }
                        }
                    }
                });
    }

    /**
     * getMember() is dereferenced without a check, so the caller must ensure a logged-in member.
     * The same holds for cancel, the like methods, comment and reply.
     */
    public void collect(String listId) {
        HttpApiSerive
                .Api()
                .collect(new ParamSc(getMember().getLoginId(), listId))
                .enqueue(new BaseCallBack<Resps<Object>>() {
                    @Override
                    public void onNext(Resps<Object> result) {
                        IPostDetailsView view = getView();
                        if (view != null) {
                            if (result == null) {
                                view.onGetDataErr(context.getString(R.string.error_code_500));
                            } else if (result.code.equals(HttpsValues.REQ_SUCCESS)) {
                                view.onGetScSucc(result.message);
                            } else {
                                view.onGetDataErr(result.message);
                            }
                        }
                    }
                });
    }

    /**
     * Shares onGetScSucc with collect, so the view must remember which action it asked for; the
     * message passed is the server's.
     */
    public void cancel(String listId) {
        HttpApiSerive
                .Api()
                .cancel(new ParamSc(getMember().getLoginId(), listId))
                .enqueue(new BaseCallBack<Resps<Object>>() {
                    @Override
                    public void onNext(Resps<Object> result) {
                        IPostDetailsView view = getView();
                        if (view != null) {
                            if (result == null) {
                                view.onGetDataErr(context.getString(R.string.error_code_500));
                            } else if (result.code.equals(HttpsValues.REQ_SUCCESS)) {
                                view.onGetScSucc(result.message);
                            } else {
                                view.onGetDataErr(result.message);
                            }
                        }
                    }
                });
    }

    /**
     * Post like cancel. Like create and like cancel both report through onGetDzSucc.
     */
    public void likeCancel(String listId) {
        HttpApiSerive
                .Api()
                .likeCancel(new ParamSc(getMember().getLoginId(), listId))
                .enqueue(new BaseCallBack<Resps<Object>>() {
                    @Override
                    public void onNext(Resps<Object> result) {
                        IPostDetailsView view = getView();
                        if (view != null) {
                            if (result == null) {
                                view.onGetDataErr(context.getString(R.string.error_code_500));
                            } else if (result.code.equals(HttpsValues.REQ_SUCCESS)) {
                                view.onGetDzSucc(result.message);
                            } else {
                                view.onGetDataErr(result.message);
                            }
                        }
                    }
                });
    }

    public void likeCreate(String listId) {
        HttpApiSerive
                .Api()
                .likeCreate(new ParamSc(getMember().getLoginId(), listId))
                .enqueue(new BaseCallBack<Resps<Object>>() {
                    @Override
                    public void onNext(Resps<Object> result) {
                        IPostDetailsView view = getView();
                        if (view != null) {
                            if (result == null) {
                                view.onGetDataErr(context.getString(R.string.error_code_500));
                            } else if (result.code.equals(HttpsValues.REQ_SUCCESS)) {
                                view.onGetDzSucc(result.message);
                            } else {
                                view.onGetDataErr(result.message);
                            }
                        }
                    }
                });
    }

    /**
     * Comment likes bypass the view. The outcome is toasted, including the server message on
     * success, and exactly one of Succ or Err runs per response, even if the screen has detached.
     * commentId is sent as its decimal string; for example, 42 becomes "42".
     */
    public void commentLikeCreate(int commentId, final PerSenterCallBack callBack) {
        HttpApiSerive
                .Api()
                .commentLikeCreate(new ParamComm(getMember().getLoginId(), commentId + ""))
                .enqueue(new BaseCallBack<Resps<Object>>() {
                    @Override
                    public void onNext(Resps<Object> result) {
                        if (result == null) {
                            TUtil.showShort(context, context.getString(R.string.error_code_500));
                            callBack.Err();
                        } else if (result.code.equals(HttpsValues.REQ_SUCCESS)) {
                            TUtil.showShort(context, result.message);
                            callBack.Succ();
                        } else {
                            TUtil.showShort(context, result.message);
                            callBack.Err();
                        }
                    }
                });
    }

    /**
     * Mirrors commentLikeCreate against the cancel endpoint, with the same toast and callback
     * rules.
     */
    public void commentLikeCancle(int commentId, final PerSenterCallBack callBack) {
        HttpApiSerive
                .Api()
                .commentLikeCancel(new ParamComm(getMember().getLoginId(), commentId + ""))
                .enqueue(new BaseCallBack<Resps<Object>>() {
                    @Override
                    public void onNext(Resps<Object> result) {
                        if (result == null) {
                            TUtil.showShort(context, context.getString(R.string.error_code_500));
                            callBack.Err();
                        } else if (result.code.equals(HttpsValues.REQ_SUCCESS)) {
                            TUtil.showShort(context, result.message);
                            callBack.Succ();
                        } else {
                            TUtil.showShort(context, result.message);
                            callBack.Err();
                        }
                    }
                });
    }

    /**
     * Outcome hook for comment like requests. PostAdapter uses Err to undo its like flag flip.
     */
    interface PerSenterCallBack {
        void Succ();

        void Err();
    }

    public void comment(String content, String tzId) {
        // application() runs before the params are built, and the params read the city name from
        // LGApplication.city.
        application();
        HttpApiSerive
                .Api()
                .commentCreate(new CommentCreateParams(tzId, getMember().getLoginId(), content, LGApplication.city.getCityName()))
                .enqueue(new BaseCallBack<Resps<Object>>() {
                    @Override
                    public void onNext(Resps<Object> result) {
                        // A null result only shows a toast, and the view receives no callback on
                        // this path.
                        if (result == null) {
                            TUtil.showShort(context, context.getString(R.string.error_code_500));
                        } else {
                            IPostDetailsView view = getView();
                            if (view != null) {
                                if (result.code.equals(HttpsValues.REQ_SUCCESS)) {
                                    view.commentCreateSucc(result.message);
                                } else {
                                    view.commentCreateErr(result.message);
                                }
                            }
                        }
                    }
                });
    }

    //回复评论
    public void reply(String content, String tzId, String plUserId) {
        application();
        // Works like comment but also passes plUserId. It reports through the same
        // commentCreateSucc and commentCreateErr, so the view cannot tell a reply from a comment
        // by its callback.
        HttpApiSerive
                .Api()
                .replyCreate(new CommentCreateParams(tzId, getMember().getLoginId(), content, LGApplication.city.getCityName(), plUserId))
                .enqueue(new BaseCallBack<Resps<Object>>() {
                    @Override
                    public void onNext(Resps<Object> result) {
                        if (result == null) {
                            TUtil.showShort(context, context.getString(R.string.error_code_500));
                        } else {
                            IPostDetailsView view = getView();
                            if (view != null) {
                                if (result.code.equals(HttpsValues.REQ_SUCCESS)) {
                                    view.commentCreateSucc(result.message);
                                } else {
                                    view.commentCreateErr(result.message);
                                }
                            }
                        }
                    }
                });
    }

}
