/*
 * Groups the contracts for the question screens. The view receives parsed question lists, question
 * types or a feedback success, and the presenter issues the three matching requests. The model
 * adds nothing to IBaseModel.
 */
package com.elvalia.app.dao;

import com.elvalia.app.model.base.IBaseModel;
import com.elvalia.app.bean.GQuestionType;
import com.elvalia.app.bean.GenerateQuestion;
import com.elvalia.app.view.base.IBaseView;

import java.util.List;

public class GenerateQuestionContact {



    public interface IGQView extends IBaseView {

        void onQuestionList(List<GenerateQuestion> list);
        void onFeedbackSuccess();
        void onQuestionTypes(List<GQuestionType> list);
    }
    public static class GQModel implements IGQModel{


    }

    public interface IGQModel extends IBaseModel{

    }


    public interface IGQPresenter {


         void getQuestionList(String url);

         void onFeedback(String content,String questionId);

         void getType(String qtype);

    }

}
