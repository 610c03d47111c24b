/*
 * Presenter, model and view contract in which results reach the view through typed callbacks
 * instead of a generic onData. These are lists of GQuestionType or GenerateQuestion, or success
 * signals without parameters.
 */
package com.elvalia.app.mvp.contact;

import com.elvalia.app.bean.GQuestionType;
import com.elvalia.app.bean.GenerateQuestion;
import com.elvalia.app.mvp.model.base.IBaseModel;
import com.elvalia.app.mvp.view.base.IBaseView;

import java.util.List;

public class GenerateQuestionContact {

    public interface IGQModel extends IBaseModel {
    }

    public interface IGQView extends IBaseView {

        void onQuestionTypes(List<GQuestionType> types);

        void onFeedbackSuccess();

        void uploadFeedBackSuccess();

        void onQuestionList(List<GenerateQuestion> data);

    }

    public interface IGQPresenter {

        void getType(String parentId);

        void onFeedback(String tid, String content);

        /**
         * Takes image data twice, as a String imgParam and as a List of selected image strings,
         * and an int id separate from the String selectedId.
         */
        void uploadFeedBack(String imgParam, String content, String selectedId, int id, List<String> selectedImgs, String url);

        void getQuestionList(int pageOfQuestion);
    }

    /**
     * An empty concrete class, compiling only while IGQModel inherits no abstract methods.
     */
    public static class GQModel implements IGQModel {}

}
